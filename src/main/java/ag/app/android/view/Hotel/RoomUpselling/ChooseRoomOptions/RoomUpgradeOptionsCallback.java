/*
 * Handles the second request of the options load, the upgrade options for one booking, and is the
 * point where the view receives both option sets. On success the options are stored in the
 * bookings database under the booking id, kept on the presenter, and passed to the view. A generic
 * error still calls setupOptions with whatever the presenter already holds, so the room choices
 * can show without upgrades. A server error shows its description instead.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;

import androidx.annotation.NonNull;

final class RoomUpgradeOptionsCallback extends ApiCallback<UpgradeRoomOptions> {

    private final ChooseRoomOptionsPresenter owner;
    private final String bookingId;

    RoomUpgradeOptionsCallback(ChooseRoomOptionsPresenter chooseRoomOptionsPresenter, String bookingId) {
        this.owner = chooseRoomOptionsPresenter;
        this.bookingId = bookingId;
    }

    @Override
    public void onError(@NonNull ApiError error) {
        if (!owner.isViewAttached()) return;

        // upgradeRoomOptions here is either null or left over from an earlier load of this
        // presenter.
        owner.getView().setupOptions(owner.roomUpsellingModel, owner.upgradeRoomOptions);
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse serverError) {
        if (!owner.isViewAttached()) return;

        owner.getView().showError(serverError.getDescription());
    }

    @Override
    public void onSuccess(UpgradeRoomOptions upgradeRoomOptions) {
        if (!owner.isViewAttached()) return;

        owner.bookingsDb.storeUpsellingUpgrade(this.bookingId, upgradeRoomOptions);
        owner.upgradeRoomOptions = upgradeRoomOptions;

        owner.getView().setupOptions(owner.roomUpsellingModel, upgradeRoomOptions);
    }
}
