/*
 * Contract that the room-choice screen fulfils for its presenter and callbacks: it takes the
 * loaded options, shows errors, refreshes the journey and finishes the choice.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.mvp.View;

public interface ChooseRoomOptionsView extends View, ag.app.android.view.GenericInterfaces.Error {
    void setupOptions(RoomUpsellingModel roomUpsellingModel, UpgradeRoomOptions upgradeRoomOptions);
    void updateJourney();
    void chooseRoomCompleted();
}
