/*
 * Builds a labelled text block by inflating a layout into this LinearLayout and binding it, then
 * configuring it in the constructor from the AGTextView styled attributes. Those values set both
 * texts, their sizes and optional letter spacing. They also set the header alignment, the main
 * text's offset from the border and, outside edit mode, bold fonts taken from the application
 * component's FontProvider. headerText and mainText read and write the bound views directly, so
 * they work only after the constructor has set binding.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgTextViewBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import javax.inject.Inject

class AGTextView : LinearLayout {
    lateinit var binding: AgTextViewBinding

    @Inject
    lateinit var fontProvider: FontProvider

    constructor(ctx: Context) : this(ctx, null)

    var headerText: String
        get() = binding.header.text.toString()
        set(value) = binding.header.setText(value)

    var mainText: String
        get() = binding.mainText.text.toString()
        set(value) = binding.mainText.setText(value)

    constructor(ctx: Context, attributeSet: AttributeSet?) : super(
        ctx,
        attributeSet
    ) {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The view is inflated without attaching it, so that addView adds it exactly once as this
        // view's child.
        val view = li.inflate(R.layout.ag_text_view, this, false)
        addView(view)

        binding = AgTextViewBinding.bind(view)

        val array =
            context.theme.obtainStyledAttributes(attributeSet, styleable.AGTextView, 0, 0)

        binding.header.setText(array.getString(2))
        binding.mainText.setText(array.getString(4))

        val mainTextSize = array.getDimension(5, 0f)
        val headerTextSize = array.getDimension(3, 0f)
        val borderDimen =
            array.getDimension(6, 0f)
        val isBold = array.getBoolean(0, false)
        val isHeaderAligned = array.getBoolean(1, false)
        val isSpaced = array.getBoolean(7, false)

        // Pins the header's end edge to the parent's end while keeping its other constraints from
        // the cloned set.
        if (isHeaderAligned) {
            val builder = ConstraintSet()
            builder.clone(binding.rootView)
            builder.connect(
                R.id.header,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            builder.applyTo(binding.rootView)
        }

        if (isSpaced) {
            binding.header.letterSpacing = 0.2f
            binding.mainText.letterSpacing = 0.2f
        }


        // getDimension returns pixels while textSize takes sp, so a 32px value at scaledDensity 2
        // becomes 16sp, and an unset attribute gives size 0.
        binding.mainText.textSize = mainTextSize / resources.displayMetrics.scaledDensity
        binding.header.textSize = headerTextSize / resources.displayMetrics.scaledDensity


        val builder = ConstraintSet()
        builder.clone(binding.rootView)
        // Offsets the main text's top from the border's top by the dimension truncated to whole
        // pixels, so 12.7 gives 12.
        builder.connect(
            R.id.mainText,
            ConstraintSet.TOP,
            R.id.border,
            ConstraintSet.TOP,
            borderDimen.toInt()
        )
        builder.applyTo(binding.rootView)

        // Layout-editor previews stop here, before the application-component lookup and the font
        // changes.
        if (isInEditMode) return
        fontProvider = (context.applicationContext as AeroGuestApplication).component.fontProvider.get()

        if (isBold) {
            fontProvider.setPoppinsBold(binding.header)
            fontProvider.setPoppinsBold(binding.mainText)
        }


        array.recycle()
    }
}
