/*
 * View type with no methods of its own, used as the listener type of ChooseRoomTypeAdapter.
 */
package ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom;

import ag.app.android.mvp.View;

public interface ChooseRoomTypeView extends View{
}
