/*
 * Lists a guest's room service orders under section headers, plus a row whose linked text calls
 * back to open room service. Each order's listItemType is used directly as the view type, and it
 * chooses the holder that onCreateViewHolder inflates and how onBindViewHolder fills it. Taps are
 * passed to IRoomServiceOrderAdapter: an order row calls openOrder and the link calls
 * showRoomServiceFragment. listener and menuName are lateinit and must be set before the first
 * bind or create respectively.
 */
package ag.app.android.view.inRoomDining.adapters

import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.OrderListItemLayoutBinding

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class RoomServiceOrderListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list: List<RoomServiceOrderModel>? = null
    /**
     * Receives the taps from order rows and from the link row.
     */
    lateinit var listener: IRoomServiceOrderAdapter
    /**
     * Copied into each order holder when it is created, so a later change does not reach existing
     * holders.
     */
    lateinit var menuName: String

    override fun getItemCount(): Int {
        return list?.count() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Types 2 and any type not listed get an order row, 0 and 3 get a header, and 1 gets the
        // link row.
        return when (viewType) {
            2 -> {
                OrderViewHolder(
                    OrderListItemLayoutBinding.inflate(inflater, parent, false),
                    menuName)
            }
            0, 3 -> {
                val view = inflater.inflate(R.layout.room_service_order_header, parent, false)
                val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.header_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header_text))
                HeaderViewHolder(view as LinearLayout).apply {
                    this.headerText = headerText
                }
            }
            1 -> {
                val view = inflater.inflate(R.layout.room_service_order_list_easter_egg, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.material_divider
                // missingId records the view being looked up, so the exception names the first
                // child that could not be found.
                run {
                    ViewBindings.findChildViewById<View>(view, R.id.material_divider) ?: return@run
                    missingId = R.id.textView
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView) ?: return@run
                    return EasterEggViewHolder(view as ConstraintLayout).apply {
                        this.textView = textView
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else ->
            {
                OrderViewHolder(
                    OrderListItemLayoutBinding.inflate(inflater, parent, false),
                    menuName)
            }
        }
    }

    /**
     * The raw listItemType becomes the view type, so it must be one of the values handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list!![position].listItemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list!![position]
        val context = holder.itemView.context

        if (holder is OrderViewHolder) {
            // ZonedDateTime.parse expects an ISO date-time with an offset and throws
            // DateTimeParseException otherwise.
            val time = ZonedDateTime.parse(model.scheduledTime)
            // Formats as abbreviated month, day and year, then a 12-hour time with a dot between
            // hour and minute and an AM/PM marker.
            val formatter = DateTimeFormatter.ofPattern("MMM, dd, yyyy, hh.mm a")
            val header = time.format(formatter)

            holder.header.text = holder.menuName
            // The row shows the formatted time and the currency code with the total, joined by the
            // two-word string resources.
            holder.description.text = Utils.getString(holder.itemView.context, R.string.common_twoWords_withBullet, header, Utils.getString(holder.itemView.context, R.string.common_two_dynamic_words, model.currencyCode,model.totalAmount))
            holder.receiptItemView.setOnClickListener {
                listener.openOrder(model)
            }
        }

        if (holder is HeaderViewHolder) {
            // Type 3 headers are labelled as old orders and every other header type as new orders.
            if (model.listItemType == 3) holder.headerText.text = Utils.getString(context, R.string.pos_oldOrders)
            else holder.headerText.text = Utils.getString(context, R.string.pos_newOrders)
        }

        if (holder is EasterEggViewHolder) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.showRoomServiceFragment()
                }

                // Starts from the TextView's own paint so the link matches the surrounding text,
                // then forces black with an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.set(holder.textView.paint)
                    ds.color = Utils.getColor(context, R.color.AG_Black)
                    ds.isUnderlineText = true
                }
            }

            val readyForDining = Utils.getString(context, R.string.pos_noActiveOrders)
            val startOrder = Utils.getString(context, R.string.pos_orderMore_header)
            val spannable = SpannableString(Utils.getString(context, R.string.common_twoWords_withBullet, readyForDining, startOrder))
            // The span runs from index readyForDining.length + 2 to the end of the combined
            // string, so only the text after the first part is clickable. For example, if the
            // first part has 10 characters, the link starts at index 12.
            spannable.setSpan(clickableSpan, readyForDining.length + 2, spannable.count(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            holder.textView.text = spannable
            // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
            holder.textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * header and description are bound from the generated binding. The whole root layout is the
     * tap target.
     */
    class OrderViewHolder(binding: OrderListItemLayoutBinding, val menuName: String) : RecyclerView.ViewHolder(binding.root) {
        val header: TextView = binding.headerText
        val description: TextView = binding.descriptionText
        val receiptItemView: LinearLayout = binding.root
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var headerText: TextView
    }

    class EasterEggViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var textView: TextView
    }

    interface IRoomServiceOrderAdapter {
        fun openOrder(order: RoomServiceOrderModel)
        fun showRoomServiceFragment()
    }
}
