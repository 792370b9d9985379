/*
 * Authorizes a KeyService once its hub has started, or forwards a list click to a
 * ChooseRoomMapFragment's floor adapter. Each method casts the constructor argument to a different
 * type.
 */
package ag.app.android.Service

import ag.app.android.Control.RecyclerItemClickListener
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap.ChooseRoomMapFragment
import android.content.ComponentCallbacks
import io.reactivex.rxjava3.functions.Action

class KeyServiceCallbacks(private val keyService: ComponentCallbacks):
    Action,
    RecyclerItemClickListener.OnItemClickListener {

    /**
     * Requires a KeyService. It sets started before authorize sends the device id and token.
     */
    override fun run() {
        (keyService as KeyService).started = true
        keyService.authorize()
    }


    override fun onItemClick(position: Int) {
        (keyService as ChooseRoomMapFragment).floorAdapter.handleFloorClicked(position)
    }
}
