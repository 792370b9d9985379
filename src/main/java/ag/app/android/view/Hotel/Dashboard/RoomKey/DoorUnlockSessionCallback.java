/*
 * Handles the response to the door unlock session post that HotekKeyPresenter enqueues; each of
 * its three handlers has an empty body, so no result reaches the view.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class DoorUnlockSessionCallback extends ApiCallback<Void> {
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
    }

    @Override
    public void onError(final ApiError error) {
    }

    @Override
    public void onSuccess(final Void result) {
    }
}
