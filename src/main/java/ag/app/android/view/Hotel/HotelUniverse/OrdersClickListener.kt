/*
 * Casts target according to classId. 0 loads the booking's orders for the hotel activity. Any
 * other value shows the payment fragment's cards, as in BillClickListener's non-zero case.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

class OrdersClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                target as HotelUniverseActivity
                // The call is enqueued, so the orders reach the presenter later through the
                // callback. A null booking throws before any request is made.
                target.presenter.poSApi.getAllOrdersForBooking(target.presenter.booking!!.id)
                    .enqueue(HotelUniversePresenterGetOrdersCallback(target.presenter))
            }
            else -> {
                target as RoomServicePaymentFragment
                target.showCreditCards(
                    target.presenter.bill!!.id,
                    target.presenter.setPrimaryPaymentMethod(target.chosenCard!!)
                )
            }
        }
    }
}
