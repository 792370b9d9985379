/*
 * Row view with a label, optional icon, arrow, read-more link, checkmark and separator, configured
 * from XML attributes at construction and by setters afterwards. Outside the layout editor, the
 * constructor takes FontProvider from the application component, reads the styled attributes, then
 * applies visibility and fonts. Click handlers attach to inner views, not the row itself, and each
 * tap disables its view for one second.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R
import ag.app.android.aeroguest.databinding.UnderlinedItemBinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import javax.inject.Inject

open class UnderlinedItem : LinearLayout {

    private var shortDescription: String? = null
    val binding: UnderlinedItemBinding
    @Inject lateinit var fontProvider: FontProvider

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = UnderlinedItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

        // In the layout editor the attribute and font setup is skipped, so the inflated defaults
        // stay in place.
        if(!isInEditMode) {

            fontProvider = (context.applicationContext as AeroGuestApplication).component.fontProvider.get()

            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.UnderlinedItem,
                0, 0
            )

            // Attributes are read by positional index in R.styleable.UnderlinedItem, so these
            // indices must follow the styleable's declared order.
            val label = styledAttributes.getString(2)
            val additionalLabel = styledAttributes.getString(0)
            val icon = styledAttributes.getDrawable(1)
            // Defaults: the arrow and separator are shown and read-more is hidden. INVISIBLE keeps
            // each view's space in the layout.
            val showArrow = styledAttributes.getBoolean(5, true)
            val showLine = styledAttributes.getBoolean(7, true)
            val showReadMore = styledAttributes.getBoolean(6, false)

            setLabel(label)
            binding.arrow.visibility = if (showArrow) View.VISIBLE else View.INVISIBLE
            binding.readMore.visibility = if (showReadMore) View.VISIBLE else View.INVISIBLE
            // Read-more takes priority: when it is shown, the arrow is hidden even if showArrow is
            // true.
            if(showReadMore) {
                binding.arrow.visibility = View.INVISIBLE
            }
            if (additionalLabel != null) {
                binding.readMoreText.text = additionalLabel
            }
            setIconDrawable(icon)
            binding.separator.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
            fontProvider.setPoppinsMedium(binding.labelText)
            fontProvider.setPoppinsBold(binding.readMoreText)


            // Recycling releases the TypedArray, so it has to come after the last attribute read.
            styledAttributes.recycle()
        }
    }

    fun getLabelText(): String {
        return binding.labelText.text.toString()
    }

    fun getShortDescription(): String? {
        return shortDescription
    }

    fun setIconDrawable(icon: Drawable?) {
        // With an icon, the label's start is anchored to the icon's end with a 12 dp gap converted
        // to pixels. The set is cloned from the current layout, so other constraints keep their
        // values.
        if (icon != null) {
            binding.itemIcon.visibility = View.VISIBLE
            binding.itemIcon.setImageDrawable(icon)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraintLayout)
            constraintSet.connect(
                binding.labelText.id,
                ConstraintSet.START,
                binding.itemIcon.id,
                ConstraintSet.END,
                Utils.convertDpToPixel(12.0f, context)
            )
            constraintSet.applyTo(binding.constraintLayout)
        } else {
            // GONE, unlike the INVISIBLE used for the other views, frees the icon's space.
            binding.itemIcon.visibility = View.GONE
        }
    }

    /**
     * Set the label text of the component
     */
    fun setLabel(label: String?) {
        binding.labelText.text = label;
    }

    fun setLabelFont(fontName: String?) {
        fontProvider.setFont(binding.labelText, fontName)
    }

    fun setLineColor(color: Int) {
        binding.separator.setBackgroundColor(color);
    }

    fun setNotificationDot(isVisible: Boolean) {
        binding.notificationDot.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Taps register on topLayout, and passing null clears that listener instead of wrapping it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null) {
            binding.topLayout.setOnClickListener(null)
            return
        }
        // topLayout is disabled before the listener runs and re-enabled 1000 ms later, which drops
        // repeated taps within that second.
        binding.topLayout.setOnClickListener { v ->
            binding.topLayout.isEnabled = false
            listener!!.onClick(v)
            Handler().postDelayed({binding.topLayout.isEnabled = true}, 1000)
        }
    }

    fun setOnReadMoreClickListener(listener: OnClickListener?) {
        // Uses the same one-second debounce as setOnClickListener, applied to the read-more view.
        binding.readMore.setOnClickListener { v ->
            binding.readMore.isEnabled = false
            listener!!.onClick(v)
            Handler().postDelayed({binding.readMore.isEnabled = true}, 1000)
        }
    }

    /**
     * Only stored for getShortDescription; nothing in this class displays it.
     */
    fun setShortDescription(description: String?) {
        shortDescription = description
    }

    /**
     * Force a single line of text
     */
    fun setSingleLine() {
        binding.labelText.setSingleLine(true)
    }

    fun setTextColor(color: Int) {
        binding.labelText.setTextColor(color);
    }

    fun setTextFont(fontName: String?) {
        fontProvider.setFont(binding.labelText, fontName)
    }

    /**
     * Shows the checkmark and makes the arrow GONE so it no longer takes space.
     */
    fun setupCheckmark(id: Int, color: Int, docType: String?) {
        binding.checkmark.setColor(color)
        binding.checkmark.setupTooltip(id, color, docType)
        binding.checkmark.visibility = View.VISIBLE
        binding.arrow.visibility = View.GONE
    }
}
