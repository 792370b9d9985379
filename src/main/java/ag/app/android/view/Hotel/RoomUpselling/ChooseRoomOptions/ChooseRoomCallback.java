/*
 * Handles the reply to the request that asks the hotel to assign a room, and reports back through
 * the presenter that sent it. Each outcome first checks that the presenter still has a view, so a
 * reply that arrives after the screen is gone does nothing. A generic failure shows a snackbar, a
 * server error shows the server's description, and success refreshes the journey before it signals
 * that the choice is complete.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import androidx.annotation.NonNull;

final class ChooseRoomCallback extends ApiCallback<Void> {

    private final ChooseRoomOptionsPresenter owner;

    ChooseRoomCallback(ChooseRoomOptionsPresenter chooseRoomOptionsPresenter) {
        this.owner = chooseRoomOptionsPresenter;
    }

    @Override
    public void onError(@NonNull ApiError error) {
        if (!owner.isViewAttached()) return;

        Utils.showErrorSnackbar(owner.context, Utils.getString(owner.context, R.string.common_generalErrorMessage));
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse serverError) {
        if (!owner.isViewAttached()) return;

        owner.getView().showError(serverError.getDescription());
    }

    @Override
    public void onSuccess(Void aVoid) {
        if (!owner.isViewAttached()) return;

        owner.getView().updateJourney();
        owner.getView().chooseRoomCompleted();
    }
}
