/*
 * Renders one modification line beneath a cart item, reusing the cart item layout. The constructor
 * inflates that layout into the view and injects through the application component unless in
 * layout preview. setupItem writes the price text but then hides it, so only the title is visible.
 * The title is "groupName: header" with the group prefix set in bold through CustomTypeFaceSpan,
 * or just the header when groupName is null.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.CustomTypeFaceSpan
import ag.app.android.Model.PoS.roomService.ModificationItems
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CartItemLayoutBinding
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class CartSubItem : LinearLayout {

    lateinit var binding: CartItemLayoutBinding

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

        // In layout preview the application cast and injection are skipped.
        if (isInEditMode) {
            return
        } else {
            val application = context.applicationContext as AeroGuestApplication
            val component = application.component
            component.inject(this)
        }
    }

    fun setupItem(item: ModificationItems, currencyCode: String?) {
        with(binding) {
            val itemTotal = item.price
            itemPrice.text = Utils.getString(context, R.string.common_two_dynamic_words, currencyCode, getDecimalFormatter().format(itemTotal))
            // The price view is hidden after being filled, so modification rows show only their
            // title.
            itemPrice.visibility = View.GONE
            // The let branch yields the spannable when groupName is non-null; otherwise the run
            // branch after ?: yields the plain header. Both branches set the medium typeface
            // first.
            itemTitle.text = item.groupName?.let {
                itemTitle.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Medium.ttf")
                val string = "${item.groupName}: ${item.header}"
                val spannable = SpannableString(string)
                // The bold span covers only the prefix. For example, groupName "Size" and header
                // "Large" give "Size: Large", and the span runs from 0 to 6, covering "Size: ",
                // while the rest keeps the medium typeface.
                spannable.setSpan(
                    CustomTypeFaceSpan(
                        Utils.getFont(this@CartSubItem.context, R.font.poppins_bold)),
                    0,
                    "${item.groupName}: ".length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable
            } ?: kotlin.run {
                itemTitle.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Medium.ttf")
                item.header
            }
            // The price typeface is set even though the price view is gone.
            itemPrice.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Medium.ttf")
        }
    }
}
