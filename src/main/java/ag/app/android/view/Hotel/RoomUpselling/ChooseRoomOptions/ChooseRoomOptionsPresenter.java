/*
 * Holds the state for the room-choice screen and starts the network calls behind it.
 * loadChooseRoomOptions chains two requests through RoomUpsellingCallback and then
 * RoomUpgradeOptionsCallback. Those callbacks write their results into roomUpsellingModel and
 * upgradeRoomOptions, and the view receives both only when the second reply arrives. setRandomRoom
 * sends a separate request that ChooseRoomCallback handles. The two model fields are public so the
 * callbacks can write them, and the two isXPossible checks read them.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.Model.RoomUpselling.UpsellingRequest;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class ChooseRoomOptionsPresenter extends BasePresenter<ChooseRoomOptionsView> {
    @Inject
    public HotelApi hotelApi;
    @Inject
    public BookingsDb bookingsDb;

    /**
     * RoomUpsellingCallback sets this on success; it stays null if that request has not succeeded
     * yet.
     */
    public RoomUpsellingModel roomUpsellingModel;
    /**
     * RoomUpgradeOptionsCallback sets this on success; on failure it keeps its previous value,
     * which is null on a first load.
     */
    public UpgradeRoomOptions upgradeRoomOptions;

    @Inject
    public Context context;

    @Override
    public void attachView(ChooseRoomOptionsView view) {
        super.attachView(view);
    }

    /**
     * True only when the upselling model is loaded, has room options, and reports at least one
     * available room; false while loading is still in progress.
     */
    public boolean isChooseRoomPossible() {
        return this.roomUpsellingModel != null &&
                this.roomUpsellingModel.getRoomOptions() != null &&
                this.roomUpsellingModel.getRoomOptions().getNumberOfAvailableRooms() > 0;
    }

    /**
     * Same check for the upgrade offer, except the room count is read from the options object
     * itself and not from its room options.
     */
    public boolean isUpgradeRoomPossible() {
        return this.upgradeRoomOptions != null &&
                this.upgradeRoomOptions.getRoomOptions() != null &&
                this.upgradeRoomOptions.getAvailableRoomCount() > 0;
    }

    public RoomUpsellingModel getRoomUpsellingModel() {
        return roomUpsellingModel;
    }

    public UpgradeRoomOptions getUpgradeRoomOptions() {
        return upgradeRoomOptions;
    }

    /**
     * Fetches the upselling options, then the upgrade options; the view gets both.
     */
    public void loadChooseRoomOptions(String bookingId) {
        hotelApi.getRoomUpselling(bookingId).enqueue(new RoomUpsellingCallback(this, bookingId));
    }

    /**
     * The hotel picks a room of the booked type.
     */
    public void setRandomRoom(String bookingId) {
        hotelApi.setRandomRoom(new UpsellingRequest(bookingId, false)).enqueue(new ChooseRoomCallback(this));
    }
}
