/*
 * Defines a counter view that inflates stepper_layout into itself and keeps an integer value that
 * the plus and minus buttons move by one, clamped to the range [minValue, maxValue]. The range and
 * an optional label come from XML attributes, and the value starts at minValue. setValue and the
 * button handlers share currentValue and mirror it into the amount text. The listener is held but
 * its interface declares no methods.
 */
package ag.app.android.view.Components.Hotelbeds

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.StepperLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject

/**
 * The AttributeSet is non-null, so this view can only be built with attributes, normally by
 * inflating XML.
 */
class Stepper(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    val binding: StepperLayoutBinding
    var listener: StepperListener? = null
    var minValue: Int
    var maxValue: Int
    private var currentValue = 0

    @Inject
    lateinit var fontProvider: FontProvider

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.stepper_layout, this, false)
        addView(view)
        binding = StepperLayoutBinding.bind(view)
        // The font provider comes from the application's component, so the application context
        // must be an AeroGuestApplication or this cast throws.
        fontProvider = (context.applicationContext as AeroGuestApplication).component.fontProvider.get()

        // Indices into the Stepper styleable: 0 = max value, 1 = min value, 2 = type text
        val a = context.obtainStyledAttributes(attributeSet, styleable.Stepper, 0, 0)
        // If the attributes are absent, the range defaults to 0..15.
        minValue = a.getInt(1, 0)
        maxValue = a.getInt(0, 15)
        val textType = a.getString(2)

        currentValue = minValue

        binding.plusButton.setOnClickListener {
            // With a maximum of 15, a click at 15 keeps the value at 15, and a value above the
            // maximum drops back to it.
            currentValue = if (currentValue < maxValue) currentValue + 1 else maxValue
            setValue(currentValue)
            listener?.run { getValue() }
        }

        binding.minusButton.setOnClickListener {
            currentValue = if (currentValue > minValue) currentValue - 1 else minValue
            setValue(currentValue)
            listener?.run { getValue() }
        }

        // This matches the starting value set above, so the view never shows a number other than
        // the one it holds.
        binding.amount.text = minValue.toString()

        if (!textType.isNullOrBlank()) {
            (binding.type as TextView).text = textType
        }

        // The font is applied whether or not a label was supplied.
        this.fontProvider.setPoppinsRegular(binding.type)

        // The typed array must be released once all attributes have been read.
        a.recycle()
    }

    fun getAmountView(): TextView {
        return binding.amount
    }

    fun getValue(): Int {
        return currentValue
    }

    /**
     * The value is not clamped here, so with a range of 0..15, setValue(20) shows 20 and the next
     * plus click sets it to 15.
     */
    fun setValue(value: Int) {
        try {
            currentValue = value
            binding.amount.text = currentValue.toString()
        } catch (_: Exception) {
        }
    }

    fun setTypeText(text: String) {
        // A blank string leaves the current label unchanged.
        if (!text.isBlank()) {
            (binding.type as TextView).text = text
        }
    }

    interface StepperListener {
    }
}
