/*
 * Screen contract that the room details presenter and its network callbacks use to update the
 * screen, plus the shared error display.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.mvp.View;

public interface ChooseRoomDetailsView extends View, ag.app.android.view.GenericInterfaces.Error {

    void chooseRoomCompleted();

    void continueFlow(Boolean canProcessPayment);

    void showRoomImages(PropertyImages images);
}
