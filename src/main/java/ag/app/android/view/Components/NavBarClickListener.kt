/*
 * Dispatches a click to one of three behaviours chosen by classId, casting the stored instance to
 * the type that branch expects. Id 0 disables a NavBar's right action, posts a ShowSupportFragment
 * event on the default EventBus and schedules NavBarRunnable to re-enable it one second later. Id
 * 1 triggers back navigation on a HotelUniverseActivity. Any other id places a PayNow order
 * through a RoomServicePaymentFragment's presenter.
 */
package ag.app.android.view.Components

import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Model.PoS.roomService.ConfirmOrderRequestModel
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentPresenterPostOrderCallback

import android.os.Handler
import android.view.View

import org.greenrobot.eventbus.EventBus

class NavBarClickListener(
    private val instance:Any,
    private val classId:Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(classId){
            0 -> {
                val navBar = instance as NavBar
                navBar.binding.rightActionContainer.isEnabled = false
                EventBus.getDefault().post(ShowSupportFragment())
                // NavBarRunnable with id 0 re-enables the right action, so further taps are
                // blocked for 1000 ms.
                Handler().postDelayed(NavBarRunnable(navBar, 0), 1000L)
            }
            1 -> {
                val activity = instance as HotelUniverseActivity
                activity.onBackPressed()
            }
            else -> {
                // Every id other than 0 or 1 lands here, so the instance must be a
                // RoomServicePaymentFragment or the cast throws ClassCastException.
                val fragment = instance as RoomServicePaymentFragment
                val presenter = fragment.presenter
                var orderConfirmRequest = ConfirmOrderRequestModel (presenter.orderId, "PayNow","", presenter.booking.reservationNumber)
                // The request is enqueued, and its result goes to
                // RoomServicePaymentPresenterPostOrderCallback, which holds the same presenter.
                presenter.poSApi.placeOrderNoPms(orderConfirmRequest).enqueue(
                    RoomServicePaymentPresenterPostOrderCallback(presenter)
                )
            }
        }
    }
}
