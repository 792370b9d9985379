/*
 * One click listener serves two screens, chosen by classId. A value of 0 means a
 * FillPayAddressFragment and opens a state picker for its country. Any other value means an
 * ItemModificationSheetFragment and checks each modification group's count before saving the item.
 * The check colours each group's disclaimer and scrolls towards the first group that is out of
 * range. Only when every group passes is an item built, reported through the sheet's listener, and
 * the sheet dismissed.
 */
package ag.app.android.view.Payment

import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.view.Components.roomService.ModificationItemComponent
import ag.app.android.view.Profile.state.StateFragment
import ag.app.android.view.inRoomDining.ItemModificationSheetFragment
import ag.app.android.view.inRoomDining.adapters.ModificationGroupAdapter

import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.fragment.app.Fragment

import java.util.UUID

class FillPayAddressClickListener(val fragment: Fragment, val classId: Int): View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        when (classId)
        {
            0 ->
            {
                (fragment as FillPayAddressFragment).apply addressFragment@{
                    countryContext.let {
                        // The StateFragment receives the country in its arguments and uses the
                        // address fragment as its listener; it is shown on that fragment's
                        // childFragmentManager.
                        StateFragment().apply {
                            arguments = bundleOf("CountryContext" to it)
                            listener = this@addressFragment
                        }
                    }.also {
                        DateUtils.showBottomSheetFragment(
                            it,
                            childFragmentManager
                        )
                    }
                }
            }

            else ->
            {
                // Any classId other than 0 assumes this sheet type, so the cast throws if another
                // fragment is passed.
                val itemFragmentSheet = fragment as ItemModificationSheetFragment
                val adapter: ModificationGroupAdapter = itemFragmentSheet.adapter
                val count = adapter.itemCount
                var canAddItem = true
                var location = 0
                var isError: Boolean
                for (i in 0 until count)
                {
                    isError = false
                    var c = 0
                    val holder: ModificationGroupAdapter.ModificationGroupViewHolder =
                        itemFragmentSheet.binding.recyclerView.findViewHolderForAdapterPosition(i) as ModificationGroupAdapter.ModificationGroupViewHolder
                    val container = holder.container
                    // allViews walks the container and all of its descendants, so every checked
                    // ModificationItemComponent in the group adds to c.
                    container.allViews.forEach {
                        if (it is ModificationItemComponent) {
                            if (it.binding.checkBox.isChecked) {
                                isError = true
                                c += 1
                            }
                        }
                    }
                    val minimum = holder.group?.rangeMinimum!!
                    val maximum = holder.group!!.rangeMaximum!!
                    val disclaimer = holder.disclaimer
                    // The range is inclusive at both ends: with minimum 1 and maximum 2, one or
                    // two checked items pass, while zero or three fail.
                    if (c in minimum..maximum) {
                        disclaimer.setTextColor(
                            Utils.getColor(
                                itemFragmentSheet.context,
                                R.color.AG_Black
                            )
                        )
                    } else {
                        // location keeps the window y of the first group that fails. Later
                        // groups never overwrite it.
                        if (canAddItem) {
                            val coordinates = IntArray(2)
                            container.getLocationInWindow(coordinates)
                            location = coordinates[1]
                        }
                        val scrollView = itemFragmentSheet.binding.scrollView
                        // The scroll moves left by the current scrollX and vertically by the
                        // recorded location minus scrollY. For example, with location 900 and
                        // scrollY 200 it scrolls down by 700, passing 600 as the duration.
                        val x = 0 - scrollView.scrollX
                        val y = location - scrollView.scrollY
                        scrollView.smoothScrollBy(x, y, 600)
                        disclaimer.setTextColor(
                            Utils.getColor(
                                itemFragmentSheet.context,
                                R.color.AG_Red
                            )
                        )
                        canAddItem = false
                    }
                }
                // canAddItem is still true only when no group failed.
                if (canAddItem) {
                    val changedItem =
                        RoomServiceItem(itemFragmentSheet.roomServiceItem)
                    changedItem.quantity = itemFragmentSheet.amount
                    // A random UUID is assigned only when the item has none, so the listener
                    // always receives a non-null id.
                    if (changedItem.uuid == null)
                        changedItem.uuid = UUID.randomUUID().toString()

                    val modificationItems = itemFragmentSheet.chosenModificationItems
                    // tempList is appended to the sheet's own chosenModificationItems list, and
                    // that same list becomes the item's modifications.
                    modificationItems.addAll(itemFragmentSheet.tempList)
                    changedItem.orderModificationItems = modificationItems
                    itemFragmentSheet.listener.itemUpdated(
                        itemFragmentSheet.position,
                        changedItem,
                        changedItem.uuid!!,
                        itemFragmentSheet.arguments?.getBoolean("isAdditionalItemKey", false)!!
                    )
                    itemFragmentSheet.dismiss()
                }
                // The button's loading state is cleared whether or not the item was saved.
                itemFragmentSheet.binding.button.hideLoading()
            }
        }

    }
}
