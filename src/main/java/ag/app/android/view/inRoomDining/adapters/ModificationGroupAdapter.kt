/*
 * Shows each modification group as a row with a title, a disclaimer about how many items to pick,
 * and a container filled with ModificationItemComponent views. An item view starts checked when
 * its itemId matches one in roomServiceItem.orderModificationItems. The adapter's listener,
 * roomServiceItem, color and currency are copied into every holder when it is created, so they
 * must be set before the first row is built. Each holder listens to its own item views. On each
 * selection it applies the single-choice or min/max rules across its container, then calls
 * modificationItemClicked on the adapter's listener.
 */
package ag.app.android.view.inRoomDining.adapters

import ag.app.android.Model.PoS.roomService.ModificationGroup
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Components.AGDivider
import ag.app.android.view.Components.roomService.ModificationItemComponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class ModificationGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list gives zero rows, so onBindViewHolder is never reached with a null list.
     */
    var list: List<ModificationGroup>? = null
    /**
     * Reading this or the other lateinit fields before they are assigned throws. Holders that
     * already exist keep the value they copied, even if the field is later reassigned.
     */
    lateinit var listener: IModificationGroupAdapter
    lateinit var roomServiceItem: RoomServiceItem
    var color: Int = 0
    lateinit var currency: String

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Each required child is looked up only after the previous one was found, so missingId ends up
     * naming the first one that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.modification_selection_group_layout, parent, false)

        // Look up the required child views; the id of the first missing one is reported
        var missingId = R.id.modification_group_disclaimer
        val disclaimer = ViewBindings.findChildViewById<TextView>(itemLayout, R.id.modification_group_disclaimer)
        if (disclaimer != null) {
            missingId = R.id.modification_group_divider
            if (ViewBindings.findChildViewById<AGDivider>(itemLayout, R.id.modification_group_divider) != null) {
                missingId = R.id.modification_group_title
                val title = ViewBindings.findChildViewById<TextView>(itemLayout, R.id.modification_group_title)
                if (title != null) {
                    missingId = R.id.selection_item_container
                    val container =
                        ViewBindings.findChildViewById<LinearLayout>(itemLayout, R.id.selection_item_container)
                    if (container != null) {
                        val holder = ModificationGroupViewHolder(itemLayout as ConstraintLayout)
                        holder.roomServiceItem = roomServiceItem
                        holder.listener = listener
                        holder.color = color
                        holder.currency = currency
                        holder.title = title
                        holder.disclaimer = disclaimer
                        holder.container = container
                        return holder
                    }
                }
            }
        }
        // The exception is reached only when a lookup failed, and missingId then holds the id that
        // failed.
        throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ModificationGroupViewHolder
        // Elements may be null. A null group still clears the container and leaves the holder's
        // previous group in place for the lock step below.
        val group = list!![position]

        viewHolder.container.apply {
            // A recycled holder still holds the item views of the group it showed before.
            removeAllViews()
            group?.let { g ->
                viewHolder.title.text = g.header
                viewHolder.group = g

                // The fallbacks apply when the group leaves a bound unset: minimum 0, maximum 9,
                // and a total of 10 when there is no item list.
                val minimum = g.rangeMinimum ?: 0
                val maximum = g.rangeMaximum ?: 9
                val total = g.modificationItems?.size ?: 10

                // Examples: min 0, max 3 gives "up to" with the plural for 3. Min 2, max 5 with 4
                // items gives "at least" 2, because the maximum covers every item. Min 2, max 3
                // with 5 items gives "between" 2 and 3. When min equals max, or max is below min,
                // the text names the minimum alone.
                val disclaimer = if (maximum > minimum) {
                    val maxCount = Utils.getQuantityString(context, R.plurals.item, maximum)

                    if (minimum == 0) {
                        Utils.getString(context, R.string.pos_choose_upTo, maxCount)
                    } else {
                        if (maximum >= total) {
                            val minCount = Utils.getQuantityString(context, R.plurals.item, minimum)
                            Utils.getString(context, R.string.pos_choose_atLeast, minCount)
                        } else Utils.getString(context, R.string.pos_choose_between, minimum, maximum)
                    }
                } else {
                    val itemCount = Utils.getQuantityString(context, R.plurals.item, minimum)
                    Utils.getString(context, R.string.pos_choose_item, itemCount)
                }

                viewHolder.disclaimer.text = disclaimer

                // A null item list adds no item views.
                g.modificationItems?.forEach { item ->
                    val modification = ModificationItemComponent(context).apply {
                        setupItem(item, viewHolder.color, viewHolder.currency)
                        // The holder becomes the item's listener, so every tap goes through
                        // onModificationItemSelected.
                        listener = viewHolder
                    }

                    // Restores earlier choices by itemId. A null itemId on the component throws
                    // here.
                    viewHolder.roomServiceItem.orderModificationItems?.let { selectedItems ->
                        selectedItems.forEach { selectedItem ->
                            if (modification.itemId!! == selectedItem.itemId) {
                                modification.binding.checkBox.isChecked = true
                                // This ends only the current lambda call, so the remaining
                                // selected items are still compared.
                                return@forEach
                            }
                        }
                    }
                    addView(modification)
                }
            }

            // allViews walks the container and all its descendants, and only checked
            // ModificationItemComponent views are counted.
            var checkDif = 0
            allViews.forEach { view ->
                if (view is ModificationItemComponent && view.binding.checkBox.isChecked)
                    checkDif++
            }

            // Single-choice groups are left as they are; otherwise lock unchecked items once the maximum is reached
            if (viewHolder.group?.rangeMaximum != 1 || viewHolder.group?.rangeMinimum != 1) {
                allViews.forEach { view ->
                    if (view is ModificationItemComponent) {
                        // Example: with rangeMaximum 2 and two items checked, unchecked items are
                        // disabled and checked ones stay enabled so they can be cleared. A null
                        // maximum never matches, so every item stays enabled.
                        if (viewHolder.group?.rangeMaximum == checkDif) {
                            view.isCheckBoxEnabled(view.binding.checkBox.isChecked)
                        } else {
                            view.isCheckBoxEnabled(true)
                        }

                    }
                }
            }

        }
    }

    /**
     * Holds the views and settings of one group row. It also acts as the selection listener for
     * every item view placed in its container.
     */
    class ModificationGroupViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView), ModificationItemComponent.IModificationItem {
        lateinit var roomServiceItem: RoomServiceItem
        lateinit var listener: IModificationGroupAdapter
        lateinit var title: TextView
        lateinit var container: LinearLayout
        /**
         * Assigned on bind and read by both the bind's lock step and the selection handler.
         */
        var group: ModificationGroup? = null
        lateinit var disclaimer: TextView
        var color: Int = 0
        lateinit var currency: String

        override fun onModificationItemSelected(item: ModificationItemComponent) {
            // The count is taken once, before any check state is changed below.
            var count = 0
            container.allViews.forEach { view ->
                if (view is ModificationItemComponent && view.binding.checkBox.isChecked)
                    count++
            }
            // Single-choice group: every other item is unchecked and the tapped one is forced
            // checked, so tapping the current choice cannot clear it.
            if (group?.rangeMaximum == 1 && group?.rangeMinimum == 1) {
                container.allViews.forEach { view ->
                    if (view is ModificationItemComponent) {
                        if (view != item)
                            view.binding.checkBox.isChecked = false
                        else
                            view.binding.checkBox.isChecked = true
                    }
                }
            } else {
                container.allViews.forEach { view ->
                    if (view is ModificationItemComponent) {
                        // Example: rangeMaximum 3 with count 3 disables the unchecked items. Any
                        // other count re-enables all of them.
                        if (group?.rangeMaximum == count) {
                            view.isCheckBoxEnabled(view.binding.checkBox.isChecked)
                        } else {
                            view.isCheckBoxEnabled(true)
                        }

                        // An uncheck that would drop below the minimum is undone. The lock above
                        // still used the count from before this re-check. A missing minimum counts
                        // as 0, as in the bind.
                        if (view == item && (group?.rangeMinimum ?: 0) > count)
                            view.binding.checkBox.isChecked = true
                    }
                }
            }

            // Called after the limits are applied, in both branches.
            listener.modificationItemClicked()
        }
    }

    /**
     * Implemented by the screen that owns this adapter, so it can react after any item tap in any
     * group.
     */
    interface IModificationGroupAdapter {
        fun modificationItemClicked()
    }
}
