/*
 * Contract for the room-selection screen: it shows errors and rebuilds its list.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection;

import ag.app.android.mvp.View;

public interface ChooseRoomSelectionView extends View, ag.app.android.view.GenericInterfaces.Error {
    void setupList();
}
