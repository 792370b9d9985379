/*
 * Lists menu categories, each as a header plus a nested AgRecyclerView of that category's items.
 * Every bind builds a fresh RoomServiceItemAdapter for the nested list. That adapter gets the
 * category's items, the menu's header and available days, this adapter's color and its listener.
 * The active flag is applied both to the nested list's enabled state and to the nested adapter.
 * list and listener must be set before rows are bound.
 */
package ag.app.android.view.inRoomDining.adapters

import ag.app.android.Model.PoS.roomService.Menu
import ag.app.android.Model.PoS.roomService.RoomServiceCategory
import ag.app.android.R
import ag.app.android.view.Components.AgRecyclerView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings

class RoomServiceCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list: List<RoomServiceCategory>? = null
    /**
     * A null menu passes null menuName and availableDays to each nested adapter.
     */
    var menu: Menu? = null
    lateinit var listener: RoomServiceItemAdapter.IRoomServiceItemAdapter
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the row bound most
     * recently.
     */
    lateinit var adapter: RoomServiceItemAdapter
    var color: Int = 0
    /**
     * Read at bind time only, so a change reaches a row when that row is next bound.
     */
    var active: Boolean = false

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.room_service_category_item, parent, false)

        // Look up the required child views; the id of the first missing one is reported
        var missingId = R.id.header
        val header = ViewBindings.findChildViewById<TextView>(itemLayout, R.id.header)
        if (header != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<AgRecyclerView>(itemLayout, R.id.recycler_view)
            if (recyclerView != null) {
                val holder = CategoryViewHolder(itemLayout as ConstraintLayout)
                holder.header = header
                holder.recyclerView = recyclerView
                return holder
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(missingId))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder

        // Throws if list is null, though getItemCount returns zero in that case.
        list!!.let {
            val category = it[position]
            val items = category.items
            val menuName = menu?.header
            val availableDays = menu?.availableDays

            // active set to true here is replaced below by this adapter's own active value, before
            // the data refresh.
            adapter = RoomServiceItemAdapter().apply {
                list = items
                this.listener = this@RoomServiceCategoryAdapter.listener
                this.menuName = menuName
                this.color = this@RoomServiceCategoryAdapter.color
                this.availableDays = availableDays
                this.active = true
            }

            viewHolder.header.text = category.header

            viewHolder.recyclerView.apply {
                (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // A new layout manager and adapter are attached on every bind, including when a
                // holder is recycled.
                layoutManager = LinearLayoutManager(context)
                adapter = this@RoomServiceCategoryAdapter.adapter
                // Not fixed size, since the nested list's height follows its item count.
                setHasFixedSize(false)
                isEnabled = active
            }

            adapter.active = active
            // Forces the nested list to rebind all items with the final active value.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the header and the nested list found when the row was created.
     */
    class CategoryViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        lateinit var header: TextView
        lateinit var recyclerView: AgRecyclerView
    }
}
