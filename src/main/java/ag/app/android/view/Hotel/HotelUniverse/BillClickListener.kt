/*
 * Handles a click for one of two screens, chosen by classId, and casts target to the matching
 * type. A mismatched pair throws ClassCastException.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Utils.AppSwitchUtils
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

class BillClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                target as HotelUniverseActivity
                val booking: ReservationModel? = target.presenter.booking
                // With no booking loaded, the click does nothing.
                if (booking != null) {
                    AppSwitchUtils.goToMaps(
                        target, booking,
                        target.logger
                    )
                }
            }
            else -> {
                target as RoomServicePaymentFragment
                // bill and chosenCard are force-unwrapped, so either being null throws
                // NullPointerException. setPrimaryPaymentMethod runs before showCreditCards,
                // because its result is an argument.
                target.showCreditCards(
                    target.presenter.bill!!.id,
                    target.presenter.setPrimaryPaymentMethod(target.chosenCard!!)
                )
            }
        }
    }
}
