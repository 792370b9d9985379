/*
 * Cart row view that inflates CartItemLayoutBinding directly into itself and, outside
 * layout-editor preview, injects through the application's component. One setupItem overload fills
 * the row from a RoomServiceItem and appends a CartSubItem for each modification. The other
 * overload sets a price and title supplied directly.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CartItemLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class CartItem : LinearLayout {

    lateinit var binding: CartItemLayoutBinding

    /**
     * This code-only constructor delegates with null attrs, so both construction paths share the
     * inflation and injection below.
     */
    public constructor(context: Context) : this(
        context, null
    ) {
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(
        context, attrs
    ) {

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        inflater.let {
            binding = CartItemLayoutBinding.inflate(
                inflater, this
            )
        }

        // In layout preview the cast to AeroGuestApplication and the injection are skipped.
        if (isInEditMode) {
            return
        } else {
            val application = context.applicationContext as AeroGuestApplication
            val component = application.component
            component.inject(this)
        }
    }

    fun setupItem(item: RoomServiceItem) {
        with(binding) {
            // The line total is unit price times quantity. For example, price 4.5 and quantity 2
            // give 9.0, which is formatted and paired with the currency code through
            // common_two_dynamic_words.
            var itemTotal = item.price * item.quantity
            itemPrice.text = Utils.getString(context, R.string.common_two_dynamic_words, item.currencyCode, getDecimalFormatter().format(itemTotal))
            itemTitle.text = "${item.quantity} x ${item.header}"

            // Sub-rows are appended without clearing subItemsContainer, so calling this again adds
            // a second set.
            for (subItem in item.orderModificationItems) {
                val cartItem = CartSubItem(context)
                cartItem.setupItem(subItem, item.currencyCode)
                subItemsContainer.addView(cartItem)
            }
        }
    }

    fun setupItem(price: Double?, currencyCode: String?, title: String?) {
        with(binding) {
            // A null price passes null as the second word to the format string instead of a
            // formatted number.
            itemPrice.text = Utils.getString(context, R.string.common_two_dynamic_words, currencyCode, price?.let { getDecimalFormatter().format(it) })
            itemTitle.text = title
        }
    }
}
