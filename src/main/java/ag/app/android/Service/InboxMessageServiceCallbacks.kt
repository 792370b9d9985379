/*
 * Logs the user id when the inbox hub reports AuthSuccess, and forwards a list click position to a
 * ChooseRoomListFragment's floor adapter; the constructor argument decides which method can run.
 */
package ag.app.android.Service

import ag.app.android.Control.RecyclerItemClickListener
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment
import android.content.ComponentCallbacks
import com.microsoft.signalr.Action

class InboxMessageServiceCallbacks(private val inboxMessageService: ComponentCallbacks):
    Action,
    RecyclerItemClickListener.OnItemClickListener {

    /**
     * Works only when built with an InboxMessageService; any other ComponentCallbacks makes the
     * cast throw ClassCastException.
     */
    override fun invoke() {
        inboxMessageService as InboxMessageService
        inboxMessageService.logger.logI(
            "InboxMessageService: auth success, user: " + inboxMessageService.preferences.currentUser?.userId)
    }

    override fun onItemClick(position: Int) {
        (inboxMessageService as ChooseRoomListFragment).floorAdapter.handleFloorClicked(position)
    }
}
