/*
 * Routes clicks from several screens through one listener. The integer passed at construction
 * chooses the action, and the stored target is cast to the type that action needs. Id 0 dismisses
 * a payment error sheet and 1 dials the number shown in a hotel information block. Id 2 saves the
 * room selection state and then opens the room filter sheet. Every other id toggles the room
 * service menu with an animated transition. Each id must be paired with a target of the matching
 * type, because a mismatch throws a ClassCastException only when the view is clicked.
 */
package ag.app.android.view.Payment

import ag.app.android.R
import ag.app.android.Utils.AppSwitchUtils
import ag.app.android.Utils.DateUtils
import ag.app.android.view.Components.HotelInformationBlock
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter.ChooseRoomFilterSheetFragment
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

internal class ClickActionListener(
    private val classId: Int,
    private val target: Any) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (target as PaymentErrorSheet).dismiss()
            }
            //User wants to call the hotel.
            1 -> {
                val hotelInformationBlock =  target as HotelInformationBlock
                val hotelBlock = hotelInformationBlock.binding

                // Blank or whitespace-only text skips the call, so no dial attempt is made with an
                // empty number.
                if (hotelBlock.phoneNumber.text.toString().isNotBlank()) {
                    AppSwitchUtils.callPhoneNumber(hotelInformationBlock.context, hotelBlock.phoneNumber.text.toString())
                }
            }
            //Stores the current room selection state and opens the room filter sheet.
            2 -> {
                val chooseRoomListFragment = target as ChooseRoomListFragment
                // All four writes are keyed by the booking id and share one try block. A failure
                // in any write skips the writes after it and is only printed, and the filter sheet
                // below still opens.
                try {
                    chooseRoomListFragment.bookingsDb.storeFloorModelList(chooseRoomListFragment.booking.id,
                        chooseRoomListFragment.getPresenterBasedOnContext().floorFilters)

                    chooseRoomListFragment.bookingsDb.storeFeatureModelList(chooseRoomListFragment.booking.id,
                        chooseRoomListFragment.getPresenterBasedOnContext().featureList)

                    chooseRoomListFragment.bookingsDb.storeUpsellingListModel(chooseRoomListFragment.booking.id,
                        chooseRoomListFragment.getPresenterBasedOnContext().chooseRoomOptions.roomOptions)

                    chooseRoomListFragment.bookingsDb.storeUpsellingUpgrade(chooseRoomListFragment.booking.id,
                        chooseRoomListFragment.getPresenterBasedOnContext().upgradeRoomOptions)
                } catch(e: Exception) {
                    e.printStackTrace()
                }

                val filterPage = ChooseRoomFilterSheetFragment.newInstance(
                    chooseRoomListFragment.booking.hotelColor,
                    chooseRoomListFragment.booking.id,
                    chooseRoomListFragment.getChooseRoomContext())

                // The list fragment becomes the sheet's callback after the sheet is created, so
                // the filter sheet reports back to the list it was opened from.
                filterPage.iChooseRoomFilterSheetFragment = chooseRoomListFragment

                DateUtils.showBottomSheetFragment(filterPage, chooseRoomListFragment.childFragmentManager)
            }
            //User wants to expand and collapse room service menu.
            else -> {
                val roomServiceFragment = target as RoomServiceFragment
                val context = roomServiceFragment.context
                val roomServiceFragmentBinding = roomServiceFragment.binding

                // The arrow animation is chosen from the state before the toggle. A visible list
                // plays rotate_top_bottom, and a hidden one plays rotate_bottom_top.
                val rotationAnimation = AnimationUtils.loadAnimation(context, if (roomServiceFragmentBinding.contentItems.visibility == View.VISIBLE) {
                    R.anim.rotate_top_bottom
                } else {
                    R.anim.rotate_bottom_top
                })
                roomServiceFragmentBinding.expandArrow.startAnimation(rotationAnimation)

                // show is the inverse of the current visibility, so each click flips the list
                // between VISIBLE and GONE.
                val show = roomServiceFragmentBinding.contentItems.visibility != View.VISIBLE

                val viewGroup = roomServiceFragmentBinding.rootView

                val fade = Fade()
                fade.addTarget(roomServiceFragmentBinding.contentItems)
                fade.duration = 300

                val changeBounds = ChangeBounds()
                changeBounds.addTarget(roomServiceFragmentBinding.rootView)
                changeBounds.addTarget(roomServiceFragmentBinding.divider)
                changeBounds.addTarget(roomServiceFragmentBinding.changeButton)
                changeBounds.addTarget(roomServiceFragmentBinding.roomServiceRecyclerDivider)
                changeBounds.addTarget(roomServiceFragmentBinding.recyclerView)
                changeBounds.duration = 300
                changeBounds.interpolator = OvershootInterpolator()

                val transition = TransitionSet()
                // With sequential ordering and 300 ms per part, the whole toggle takes about 600
                // ms, and the branch below decides which part runs first.
                transition.ordering = TransitionSet.ORDERING_SEQUENTIAL

                // When opening, the bounds grow first and the items fade in afterwards. When
                // closing, the items fade out before the bounds shrink, so the items appear only
                // after their space has opened and disappear before it closes.
                if(show) {
                    transition.addTransition(changeBounds)
                    transition.addTransition(fade)
                } else {
                    transition.addTransition(fade)
                    transition.addTransition(changeBounds)
                }

                // This must run before the visibility change. The transition then captures the
                // current layout as its start state and animates to the layout produced by the
                // change below.
                TransitionManager.beginDelayedTransition(viewGroup, transition)

                roomServiceFragmentBinding.contentItems.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
