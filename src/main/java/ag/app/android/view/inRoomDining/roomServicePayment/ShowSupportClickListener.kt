/*
 * Click handler that posts a ShowSupportFragment event built with null and true to the default
 * EventBus for its subscribers to handle.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Event.ShowSupportFragment
import android.view.View
import org.greenrobot.eventbus.EventBus

internal class ShowSupportClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.getDefault().post(ShowSupportFragment(null, true))
    }
}
