/*
 * Defines the room service screen contract: it shows the loaded menu, reports a placed order and
 * controls loading.
 */
package ag.app.android.view.inRoomDining.roomService

import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.mvp.View
import ag.app.android.view.GenericInterfaces.Loading

interface RoomServiceView: View, Loading {

    fun setup(menu: RoomServiceMenuModel?)

    fun onOrderPlacedSuccess(orderId: String?, billId: String)

}
