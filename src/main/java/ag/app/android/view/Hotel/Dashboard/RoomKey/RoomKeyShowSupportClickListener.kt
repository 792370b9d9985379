/*
 * Each click posts a new ShowSupportFragment event on the default EventBus; the clicked view is
 * ignored.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import ag.app.android.Event.ShowSupportFragment
import android.view.View
import org.greenrobot.eventbus.EventBus

class RoomKeyShowSupportClickListener() : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(ShowSupportFragment())
    }
}
