/*
 * Shows each room service menu as a collapsible row whose header, description and category list
 * come from the bound menu, and dims a row when it cannot be served at the chosen time.
 * onCreateViewHolder looks up the row's views and onBindViewHolder fills them, builds a nested
 * RoomServiceCategoryAdapter for the menu's categories and decides availability. "Right away"
 * orders are checked against the current time in timeZone plus the menu's preparation time; other
 * orders are checked against day. The availability result is passed to the nested adapter as its
 * active flag, and listener and color are passed to it as they are.
 */
package ag.app.android.view.inRoomDining.adapters

import ag.app.android.Model.PoS.roomService.ChosenDay
import ag.app.android.Model.PoS.roomService.Menu
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Components.AGSelectableItem
import ag.app.android.view.Components.AgRecyclerView

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings

import java.time.LocalDateTime
import java.time.ZoneId

class RoomServiceMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row data; getItemCount treats null as an empty list, but onBindViewHolder needs it non-null
     * and each row's description, highestMinPrep and availableDays non-null.
     */
    var list: List<Menu?>? = null
    /**
     * Its image type's text decides between the current-time check and the chosen-day check; it
     * must be set before binding.
     */
    var whenItem: AGSelectableItem? = null
    var day: ChosenDay? = null
    var color: Int = 0
    var context: Context? = null
    /**
     * Zone id for ZoneId.of when the current time is needed; it must be set before a "right away"
     * row binds.
     */
    lateinit var timeZone: String
    lateinit var listener: RoomServiceItemAdapter.IRoomServiceItemAdapter
    /**
     * Replaced on every bind, so it holds the nested adapter of the most recently bound row.
     */
    lateinit var adapter: RoomServiceCategoryAdapter

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_service_menu_item, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.blocking_view
        // Each lookup sets missingId first and leaves the block on the first view it cannot find,
        // so the exception below names that view. blocking_view and expand_arrow_container are
        // only checked, not kept.
        run {
            ViewBindings.findChildViewById<View>(view, R.id.blocking_view) ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.content_items
            val contentItems = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_items) ?: return@run
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: return@run
            missingId = R.id.expand_arrow
            val expandArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.expand_arrow) ?: return@run
            missingId = R.id.expand_arrow_container
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.expand_arrow_container) ?: return@run
            missingId = R.id.header
            val header = ViewBindings.findChildViewById<TextView>(view, R.id.header) ?: return@run
            missingId = R.id.material_divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.material_divider) ?: return@run
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<AgRecyclerView>(view, R.id.recycler_view) ?: return@run
            return MenuViewHolder(root).apply {
                this.expandArrow = expandArrow
                this.description = description
                this.header = header
                this.recyclerView = recyclerView
                this.contentItems = contentItems
                this.divider = divider
                this.root = root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MenuViewHolder
        val model = list!![position]

        var active = false
        // The click inverts isExpanded, throwing if it is null. The arrow animation is picked from
        // the visibility before the toggle, and the divider is shown only while the content is
        // hidden. notifyItemChanged then rebinds the row at the position captured at bind time.
        vh.root.setOnClickListener {

            val bool = model?.isExpanded
            model?.isExpanded = !bool!!

            val rotate =
                AnimationUtils.loadAnimation(
                    holder.itemView.context,
                    if (vh.contentItems.visibility == View.VISIBLE) R.anim.rotate_bottom_top else R.anim.rotate_top_bottom
                )
            vh.expandArrow.startAnimation(rotate)
            vh.contentItems.visibility = if (vh.contentItems.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            vh.divider.visibility = if (vh.contentItems.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            notifyItemChanged(position)
        }

        vh.contentItems.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val header = model?.header
        vh.header.text = header
        if (model?.description?.isBlank()!!) {
            vh.description.visibility = View.GONE
        } else {
            vh.description.visibility = View.VISIBLE
        }
        vh.description.text = model.description

        // A new nested adapter is created on each bind. Its active flag is set again after the
        // availability check below.
        adapter = RoomServiceCategoryAdapter()
        adapter.apply {
            this.menu = model
            this.listener = this@RoomServiceMenuAdapter.listener
            this.color = this@RoomServiceMenuAdapter.color
            this.list = model.categories
            this.active = true
        }

        // Change animations are turned off so notifyDataSetChanged on the nested list does not
        // animate. Nested scrolling is off so the inner list scrolls with the outer one.
        vh.recyclerView.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = this@RoomServiceMenuAdapter.adapter
            setHasFixedSize(false)
        }

        val availableDays = model.availableDays

        val minPrepTime = model.highestMinPrep!!

        // Times are compared as hour * 100 + minute
        if (Utils.getString(holder.itemView.context, whenItem?.imageType?.textForType!!) == Utils.getString(holder.itemView.context, R.string.pos_room_service_rightAway)) {
            availableDays!!.forEach {
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so an ordering of 0
                // matches Monday and 6 matches Sunday.
                val now = LocalDateTime.now(ZoneId.of(timeZone))
                if (it.ordering == now.dayOfWeek.value - 1) {
                    val s = it.startTime
                    val h = (s.hour * 100) + s.minute
                    val e = it.endTime
                    val d = (e.hour * 100) + e.minute
                    val n = (now.hour * 100) + now.minute
                    if (h <= n && n <= d) {
                        // Adds the preparation time to now. Example: at 10:50 with 0:20 prep, t =
                        // (10 + 70/60) * 100 = 1100, u = 0 + 1100 = 1100, and v = 70 % 60 + 1100 =
                        // 1110, which is 11:10. The row is active only if both now and the ready
                        // time fall inside the day's window.
                        val t = (now.hour + (now.minute + minPrepTime.minute) / 60) * 100
                        val u = (minPrepTime.hour * 100) + t
                        val v = ((now.minute + minPrepTime.minute) % 60) + u
                        if (h <= v && v <= d) {
                            active = true
                            // return@forEach ends only this iteration. Later days are still
                            // checked, but active stays true once it has been set.
                            return@forEach
                        }
                    }
                }
            }
        } else {
            val chosenDay = day
            availableDays!!.forEach { availableDay ->
                if (chosenDay != null && availableDay.ordering == chosenDay.ordering) {
                    val s = availableDay.startTime
                    val h = (s.hour * 100) + s.minute
                    val e = availableDay.endTime
                    val d = (e.hour * 100) + e.minute
                    // The chosen time is encoded like the window bounds. Example: 19:30 becomes
                    // 1930, which falls inside a window of 1800 to 2200.
                    val q = (chosenDay.hour * 100) + chosenDay.minute
                    if (h <= q && q <= d) {
                        active = true
                        return@forEach
                    }
                }
            }
        }


        // Unavailable rows stay visible and clickable but are drawn at half opacity. The nested
        // adapter is refreshed so its items can react to the active flag.
        if (!active) {
            adapter.active = false
            adapter.notifyDataSetChanged()
            vh.description.alpha = 0.5f
            vh.header.alpha = 0.5f
            vh.contentItems.alpha = 0.5f
        } else {
            adapter.active = true
            adapter.notifyDataSetChanged()
            vh.description.alpha = 1f
            vh.header.alpha = 1f
            vh.contentItems.alpha = 1f
        }
    }


    /**
     * Its fields are lateinit and set only by onCreateViewHolder, so a holder built anywhere else
     * would throw on first access.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var expandArrow: ImageView
        lateinit var description: TextView
        lateinit var header: TextView
        lateinit var divider: View
        lateinit var recyclerView: AgRecyclerView
        lateinit var contentItems: ConstraintLayout
        lateinit var root: ConstraintLayout
    }
}
