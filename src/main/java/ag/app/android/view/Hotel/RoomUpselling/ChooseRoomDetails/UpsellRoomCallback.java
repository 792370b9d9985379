/*
 * Reports the outcome of the room upsell request to the details view. Success tells the view the
 * room choice is complete. A server error shows its description, and a transport error shows a
 * generic try-again message.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;

public final class UpsellRoomCallback extends ApiCallback<Void> {

    public final ChooseRoomDetailsPresenter chooseRoomDetailsPresenter;

    public UpsellRoomCallback(ChooseRoomDetailsPresenter chooseRoomDetailsPresenter) {
        this.chooseRoomDetailsPresenter = chooseRoomDetailsPresenter;
    }

    @Override
    public final void onSuccess(Void response) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.getView().chooseRoomCompleted();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse responseError) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.getView().showError(responseError.getDescription());
        }
        // Logging happens outside the attach check, so failures are recorded even when no view is
        // showing.
        chooseRoomDetailsPresenter.logger.logE("Failed upselling room: " + responseError.getDescription());
    }

    @Override
    public final void onError(ApiError error) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.getView().showError(chooseRoomDetailsPresenter.context.getString(R.string.common_tryAgainLater));
        }
        // This logs the ApiError message, not the localized text shown to the user.
        chooseRoomDetailsPresenter.logger.logE("Failed upselling room: " + error.getMessage());
    }
}
