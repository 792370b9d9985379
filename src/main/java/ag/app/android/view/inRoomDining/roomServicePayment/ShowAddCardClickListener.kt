/*
 * Click handler that asks the fragment to show its add-card fragment and ignores the clicked view.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import android.view.View

internal class ShowAddCardClickListener(private val fragment: RoomServicePaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showAddCardFragment()
    }
}
