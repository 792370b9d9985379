package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.view.Components.NavBarClickListener
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

/**
 * classId picks the expected target type: 0 means a HotelUniverseActivity, any other value means a
 * RoomServicePaymentFragment. A mismatched target throws ClassCastException.
 */
class PaymentClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (target as HotelUniverseActivity).showReceipt()
            }
            else -> {
                val fragment = target as RoomServicePaymentFragment
                // With empty fields the pay button is dimmed instead of paying
                if (fragment.areFieldsEmpty(true)) {
                    fragment.hideLoading()
                    fragment.binding.payBtn.dimBackground(true)
                } else {
                    // Places the order to pay now; once placed, it is paid with the CVC held by the
                    // presenter.
                    NavBarClickListener(fragment, 2).onClick(v)
                }
            }
        }
    }
}
