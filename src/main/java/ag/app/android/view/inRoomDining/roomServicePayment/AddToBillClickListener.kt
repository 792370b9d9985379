/*
 * Handles a tap on the add-to-bill option. It shows that option's card layout if it is hidden and
 * hides the pay-now card layout if it is shown. It then clears the presenter's pay-now flag and
 * passes the presenter's bill to the fragment's billPaymentMethods.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import android.view.View

internal class AddToBillClickListener(private val fragment: RoomServicePaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.binding.addToBillButton.binding.cardLayout.visibility != View.VISIBLE) {
            fragment.binding.addToBillButton.binding.cardLayout.visibility = View.VISIBLE
            fragment.binding.addToBillButton.toggleView(true, false)
            fragment.showPayBtn()
        }

        if (fragment.binding.payNowButton.binding.cardLayout.visibility == View.VISIBLE) {
            fragment.binding.payNowButton.binding.cardLayout.visibility = View.GONE
            fragment.binding.payNowButton.toggleView(false, true)
        }

        fragment.presenter.isPayNow = false
        val model = fragment.presenter.bill
        // The non-null assertion throws if the presenter holds no bill at the time of the tap.
        fragment.billPaymentMethods(model!!)
    }
}
