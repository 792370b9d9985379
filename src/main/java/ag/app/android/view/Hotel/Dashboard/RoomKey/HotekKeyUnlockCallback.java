/*
 * Turns the response to a Hotek key unlock request into a view update: server errors are logged
 * through the presenter's logger, and each outcome calls onDoorUnlocked or onDoorUnlockFailed on
 * the presenter's view, but only while that view is attached.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Key.Hotek.HotekKeyUnlockResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class HotekKeyUnlockCallback extends ApiCallback<HotekKeyUnlockResponse> {
    public final HotekKeyPresenter presenter;

    public HotekKeyUnlockCallback(final HotekKeyPresenter friend) {
        presenter = friend;
    }

    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        // Logged before the attachment check, so the description is recorded even when no view is
        // attached.
        presenter.logger.logE(serverErrorResponse.getDescription());
        if (presenter.isViewAttached()) {
            presenter.getView().onDoorUnlockFailed();
        }
    }

    @Override
    public void onError(final ApiError error) {
        if (presenter.isViewAttached()) {
            presenter.getView().onDoorUnlockFailed();
        }
    }

    /**
     * Tells the view whether the door was unlocked or not.
     *
     * @param result the unlock response.
     * */
    @Override
    public void onSuccess(final HotekKeyUnlockResponse result) {
        if (presenter.isViewAttached()) {
            // A response that arrives but reports isSuccess false ends the same way as a server or
            // transport error, with onDoorUnlockFailed.
            if (result.isSuccess()) {
                presenter.getView().onDoorUnlocked();
            } else {
                presenter.getView().onDoorUnlockFailed();
            }
        }
    }
}
