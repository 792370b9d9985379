/*
 * Turns the auto-charge lookup for a booking into a yes/no decision for the room details view. A
 * successful reply passes the server's Boolean to continueFlow. Any server or network error passes
 * FALSE, so a failure is treated like auto-charge being off. Nothing is delivered once the view
 * has detached.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class AutoChargeCallback extends ApiCallback<Boolean> {

    public final ChooseRoomDetailsPresenter chooseRoomDetailsPresenter;

    public AutoChargeCallback(ChooseRoomDetailsPresenter chooseRoomDetailsPresenter) {
        this.chooseRoomDetailsPresenter = chooseRoomDetailsPresenter;
    }

    @Override
    public final void onSuccess(Boolean bool) {
        if (!chooseRoomDetailsPresenter.isViewAttached()) {
            return;
        }
        chooseRoomDetailsPresenter.getView().continueFlow(bool);
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (!chooseRoomDetailsPresenter.isViewAttached()) {
            return;
        }
        // The error is not shown to the user, and the flow continues with canProcessPayment false.
        chooseRoomDetailsPresenter.getView().continueFlow(Boolean.FALSE);
    }

    @Override
    public final void onError(ApiError apiError) {
        if (!chooseRoomDetailsPresenter.isViewAttached()) {
            return;
        }
        chooseRoomDetailsPresenter.getView().continueFlow(Boolean.FALSE);
    }
}
