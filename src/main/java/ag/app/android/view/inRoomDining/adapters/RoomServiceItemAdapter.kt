/*
 * Binds a list of room service items to cards that show the price, name, description, image and
 * any chosen modifications, all tinted with one color. The caller sets listener, color, active,
 * list, availableDays and menuName before binding. Each bind also copies availableDays into the
 * bound item. Taps go to the listener: openSheet while active, showClosed otherwise. The listener
 * gets this adapter, so it can call removeAt, which either resets a row in place or drops it.
 */
package ag.app.android.view.inRoomDining.adapters

import ag.app.android.Model.PoS.roomService.AvailableDay
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RoomServiceItemBinding

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RoomServiceItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All ten fields are lateinit and are assigned in onCreateViewHolder, so a holder built any
     * other way throws when its fields are read.
     */
    class RoomServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var priceView: TextView
        lateinit var productName: TextView
        lateinit var productDescription: TextView
        lateinit var productImage: ImageView
        lateinit var productImageContainer: CardView
        lateinit var divider: View
        lateinit var addItem: CardView
        lateinit var addItemText: TextView
        lateinit var modificationsText: TextView
        lateinit var layout: ConstraintLayout
    }

    interface IRoomServiceItemAdapter {
        fun openSheet(i: Int, item: RoomServiceItem?, adapter: RoomServiceItemAdapter)
        fun showClosed(menuName: String?)
    }

    /**
     * Must be assigned before the first tap, since the click lambdas read it and lateinit throws
     * if it is unset.
     */
    lateinit var listener: IRoomServiceItemAdapter
    /**
     * The default 0 is fully transparent, so price, button tint and modification text stay
     * invisible until a color is set.
     */
    var color: Int = 0
    var active: Boolean = false
    /**
     * When null, getItemCount returns 0 and nothing is bound; null entries bind with empty texts.
     */
    var list: MutableList<RoomServiceItem?>? = null
    var availableDays: List<AvailableDay>? = null
    var menuName: String? = null

    /**
     * Prices with dot grouping and comma decimals, e.g. 1234.5 gives "1.234,50".
     */
    private val decimalFormatter = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = '.'
        decimalSeparator = ','
    })

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RoomServiceItemViewHolder
        // Mutates the stored item, so openingDays follows whatever availableDays holds at bind
        // time.
        val item = list!![position]?.apply {
            openingDays = availableDays
        }

        viewHolder.priceView.setTextColor(color)
        // For example, currencyCode "eur" and price 1234.5 are passed as "EUR" and "1.234,50" to
        // the two-word string resource.
        viewHolder.priceView.text = Utils.getString(viewHolder.itemView.context, R.string.common_two_dynamic_words, item?.currencyCode?.uppercase(), decimalFormatter.format(item?.price).toString())
        // mutate() gives this view its own drawable, so the tint does not spread to other views
        // sharing the same resource.
        viewHolder.addItem.background.mutate().setTint(color)

        // A non-null modification list, even an empty one, marks this entry as a configured cart
        // line with a manage button.
        if ((item?.orderModificationItems) != null) {
            viewHolder.addItem.visibility = View.VISIBLE
            viewHolder.addItemText.text = Utils.getString(viewHolder.itemView.context, R.string.pos_room_service_manage)
            viewHolder.divider.backgroundTintList = ColorStateList.valueOf(color)
            val modsStringToDisplay = item.quantity.toString() + " x " + item.header
            val spannable = SpannableString(modsStringToDisplay)
            // Colors only the quantity prefix: quantity 2 and header "Soup" give "2 x Soup", with
            // the first 4 characters tinted.
            spannable.setSpan(ForegroundColorSpan(color), 0, (item.quantity.toString() + " x ").length, 0)
            viewHolder.productName.text = spannable
            val modsListToDisplay = item.orderModificationItems
            var modsDescription = ""
            if (modsListToDisplay != null) {
                for (mods in modsListToDisplay) {
                    // Each modification adds a trailing ", ". For example, group "Size" with
                    // header "Large", then "Extra" with no group, give "Size: Large, Extra, ".
                    modsDescription = if (mods.groupName != null) modsDescription + mods.groupName + ": " + mods.header + ", "
                    else modsDescription + mods.header + ", "
                }

            }
            val spannableMods = SpannableString(modsDescription)
            // With no modifications the string is empty, and the span covers the range 0 to 0.
            spannableMods.setSpan(ForegroundColorSpan(color), 0, modsDescription.length, 0)
            viewHolder.modificationsText.text = spannableMods
            viewHolder.modificationsText.visibility = View.VISIBLE

        } else {
            // Every view touched in the other branch is reset here, because holders are recycled
            // between configured and plain rows.
            viewHolder.productName.text = item?.header
            viewHolder.addItem.visibility = View.GONE
            viewHolder.addItemText.text = Utils.getString(viewHolder.itemView.context, R.string.pos_room_service_choose)
            viewHolder.divider.backgroundTintList = ColorStateList.valueOf(Utils.getColor(viewHolder.itemView.context, R.color.colorPrimaryDeactivated))
            viewHolder.productName.text = item?.header
            viewHolder.modificationsText.visibility = View.GONE
        }
        viewHolder.productDescription.text = item?.description

        val placeholderImage = Utils.getDrawable(viewHolder.itemView.context, R.drawable.ic_no_image)

        // Clips the image to its view outline, so the picture follows the view's background shape.
        viewHolder.productImage.clipToOutline = true

        // A null or blank URL hides the whole image container; a failed load shows the no-image
        // drawable instead.
        if (!item?.imageUrl.isNullOrBlank()) {
            viewHolder.productImageContainer.visibility = View.VISIBLE
            Glide.with(viewHolder.itemView.context)
                    .load(item?.imageUrl)
                    .error(placeholderImage)
                    .into(viewHolder.productImage)
        } else viewHolder.productImageContainer.visibility = View.GONE

        // The lambdas capture the bind-time position, so the list must be renotified after
        // removals for later taps to report the right index.
        if (active) {
            viewHolder.addItem.setOnClickListener {
                listener.openSheet(position, item, this)
            }
            viewHolder.layout.setOnClickListener {
                listener.openSheet(position, item, this)
            }
        } else {
            // Clears any open-sheet handler left on a recycled holder, so a closed menu only
            // reacts through the add button.
            viewHolder.layout.setOnClickListener(null)
            viewHolder.addItem.setOnClickListener {
                listener.showClosed(menuName)
            }
        }
    }

    /**
     * Inflates one card, points the holder's fields at the binding's views, sets the default
     * add-to-cart label and starts the stepper at 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return RoomServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run {
                    RoomServiceItemViewHolder(root).also { holder ->
                        holder.layout = root
                        RoomServiceItem().also {
                            val constraintSet = ConstraintSet().also { it.clone(root) }
                        }
                        holder.addItem = this.addItem
                        holder.addItemText = this.addItemText.apply {
                            text = Utils.getString(root.context, R.string.poS_addtoCart)
                        }
                        holder.priceView = this.price

                        holder.productDescription = this.productDescription
                        holder.productImage = this.productImage
                        holder.productName = this.productName
                        holder.divider = this.materialDivider
                        holder.modificationsText = this.chosenModificationsText
                        holder.productImageContainer = productImageContainer
                        this.stepper.setValue(0)
                    }
                }
    }

    /**
     * i must be a valid index into a non-null list, or removeAt throws.
     */
    fun removeAt(i: Int, it: RoomServiceItem) {
        val removedItem = list?.removeAt(i)
        // another entry of the same product still in the list
        val sameHeaderItem = list?.firstOrNull { it?.header == removedItem?.header }
        // For example, with entries "Soup" (2 x) and "Tea" (1 x), removing "Soup" at 0 leaves no
        // other "Soup", so the given item is put back at 0 with quantity 0 and no modifications,
        // and the row returns to its plain form.
        if (sameHeaderItem == null) {
            it.apply {
                orderModificationItems = null
                quantity = 0
            }
            list?.add(i, it)
            notifyItemChanged(i)
        } else {
            // The range notify rebinds the shifted rows, which refreshes the positions captured by
            // their click listeners.
            notifyItemRemoved(i)
            notifyItemRangeChanged(i, list!!.size)
        }
    }
}
