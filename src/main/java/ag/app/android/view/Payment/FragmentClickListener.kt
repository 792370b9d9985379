/*
 * Handles button clicks inside fragments, with the integer given at construction choosing the
 * action. Id 0 dismisses a payment error sheet. Any other id takes a room service fragment, saves
 * its opening hours and booking, and opens the where-and-when sheet with the current choices
 * passed as arguments.
 */
package ag.app.android.view.Payment

import ag.app.android.Utils.DateUtils
import ag.app.android.view.inRoomDining.WhereWhenSheetFragment
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

internal class FragmentClickListener(
    private val classId : Int,
    private val fragment : Fragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val paymentErrorSheet = fragment as PaymentErrorSheet
                paymentErrorSheet.dismiss()
            }
            else -> {
                val roomServiceFragment = fragment as RoomServiceFragment
                val bookingId = roomServiceFragment.bookingId

                // These reads require both selected items to have an image type and the presenter
                // to hold a menu. A null in any of them throws before the sheet is built.
                val whenName = roomServiceFragment.whenItem.imageType!!.name
                val whereName = roomServiceFragment.whereItem.imageType!!.name
                val menuItems = roomServiceFragment.presenter.menu!!

                val bundle = Bundle()
                bundle.putString("WhenKey", whenName)
                bundle.putString("WhereKey", whereName)
                bundle.putSerializable("MenuKey", menuItems)
                // A missing booking id is stored as an empty string rather than left out.
                bundle.putString("BookingIdKey", bookingId ?: "")
                bundle.putSerializable("MapKey", roomServiceFragment.map)

                val whereWhenFragment = WhereWhenSheetFragment()
                whereWhenFragment.arguments = bundle
                whereWhenFragment.listener = roomServiceFragment

                val hotelDb = roomServiceFragment.hotelDb
                if(hotelDb != null) {
                    val hotelId = roomServiceFragment.booking.hotelId
                    val filteredHours = roomServiceFragment.presenter.menu?.openingHour
                    // Opening hours are keyed per hotel by concatenation, so hotel id 42 gives
                    // OPENING_HOURS42. This write and the booking store both happen before the
                    // sheet is shown, and each is skipped when its database is null.
                    hotelDb.db.putData(filteredHours, "OPENING_HOURS" + hotelId)
                }

                if(roomServiceFragment.bookingsDb != null) {
                    roomServiceFragment.bookingsDb?.storeBooking(roomServiceFragment.bookingId, roomServiceFragment.booking)
                }

                DateUtils.showBottomSheetFragment(whereWhenFragment, roomServiceFragment.childFragmentManager)
            }
        }
    }
}
