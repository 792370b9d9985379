/*
 * Shows one selectable modification option as a checkbox with an optional price line. setupItem
 * fills the row from a ModificationItems object, remembers the item's id and tint colour, and
 * forwards checkbox clicks to the listener. isCheckBoxEnabled switches the tint between that
 * stored colour and a disabled grey. It should therefore run after setupItem, because the colour
 * is 0 until then. Clicks are ignored while no listener is set.
 */
package ag.app.android.view.Components.roomService

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.PoS.roomService.ModificationItems
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ModificationSelectionItemLayoutBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import javax.inject.Inject

class ModificationItemComponent(ctx: Context, attributeSet: AttributeSet?) : LinearLayout(ctx, attributeSet) {

    lateinit var binding: ModificationSelectionItemLayoutBinding
    lateinit var listener: IModificationItem
    /**
     * After setupItem this holds the item's own id, which may be null.
     */
    var itemId: String? = ""
    var color: Int = 0

    @Inject
    lateinit var fontProvider: FontProvider

    /**
     * This constructor is for creating the view in code without attributes.
     */
    constructor(ctx: Context) : this(ctx, null)

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.modification_selection_item_layout, this, false)
        addView(view)
        binding = ModificationSelectionItemLayoutBinding.bind(view)
        fontProvider = (context.applicationContext as AeroGuestApplication).component.fontProvider.get()
    }

    fun isCheckBoxEnabled(boolean: Boolean) {

        if (!boolean) {
            // A disabled box is tinted grey regardless of the item colour.
            binding.checkBox.buttonTintList = ColorStateList.valueOf(Utils.getColor(context, R.color.AG_Disabled_Grey))
        } else {
            binding.checkBox.buttonTintList = ColorStateList.valueOf(color)
        }
        binding.checkBox.isEnabled = boolean
    }

    fun setupItem(item: ModificationItems, color: Int, currency: String) {
        binding.checkBox.text = item.header
        itemId = item.itemId
        this.color = color
        binding.checkBox.buttonTintList = ColorStateList.valueOf(color)

        binding.checkBox.setOnClickListener {
            // The listener is lateinit, so this check keeps a click before assignment from
            // throwing.
            if (this::listener.isInitialized) {
                listener.onModificationItemSelected(this)
            }
        }
        // A price of exactly 0.0 hides the label. A price of 2.5 with currency "EUR" passes "+
        // EUR" and "2.50" into the two-word string.
        if (item.price == 0.0) {
            binding.priceText.visibility = View.GONE
        } else {
            // The price is formatted with the default locale, so the decimal separator may be a
            // comma.
            binding.priceText.text = Utils.getString(
                context, R.string.common_two_dynamic_words,
                "+ " + currency,
                String.format("%.2f", item.price.toFloat())
            )
            binding.priceText.setTextColor(color)
        }
    }

    interface IModificationItem {
        /**
         * The component itself is passed so the receiver can read its itemId and checkbox state.
         */
        fun onModificationItemSelected(component: ModificationItemComponent)
    }
}
