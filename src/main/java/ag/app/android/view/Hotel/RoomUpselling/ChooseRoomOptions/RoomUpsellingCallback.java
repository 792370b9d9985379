/*
 * Handles the first request of the options load, the upselling model for one booking, and then
 * starts the upgrade-options request. Both success and a generic error chain to that second
 * request, so upgrade options can still reach the view after the first call fails. Only a server
 * error ends the chain: its description is shown, and setupOptions is then never called for this
 * load.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;

import androidx.annotation.NonNull;

final class RoomUpsellingCallback extends ApiCallback<RoomUpsellingModel> {

    private final ChooseRoomOptionsPresenter owner;
    private final String bookingId;

    RoomUpsellingCallback(ChooseRoomOptionsPresenter chooseRoomOptionsPresenter, String bookingId) {
        this.owner = chooseRoomOptionsPresenter;
        this.bookingId = bookingId;
    }

    @Override
    public void onError(@NonNull ApiError error) {
        if (!owner.isViewAttached()) return;

        owner.hotelApi.getRoomUpgradeOptions(this.bookingId).enqueue(new RoomUpgradeOptionsCallback(owner, this.bookingId));
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse serverError) {
        if (!owner.isViewAttached()) return;

        owner.getView().showError(serverError.getDescription());
    }

    @Override
    public void onSuccess(RoomUpsellingModel roomUpsellingModel) {
        if (!owner.isViewAttached()) return;

        // Cached under a key made from a fixed prefix plus the booking id, so each booking has its
        // own entry.
        owner.bookingsDb.db.putData(roomUpsellingModel, "ROOMUPSELLINGMODEL" + this.bookingId);
        owner.roomUpsellingModel = roomUpsellingModel;

        owner.hotelApi.getRoomUpgradeOptions(this.bookingId).enqueue(new RoomUpgradeOptionsCallback(owner, this.bookingId));
    }
}
