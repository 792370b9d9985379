/*
 * Callback for requests whose result is ignored: success does nothing, and both kinds of failure
 * are written to the Android error log under the presenter's tag, which is all the presenter is
 * kept for.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class ErrorLoggingCallback extends ApiCallback<Void> {
    private final AssaAbloyKeyPresenter presenter;

    public ErrorLoggingCallback(AssaAbloyKeyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void aVoid) {

    }

    @Override
    public void onError(ApiError error) {
        Log.e(presenter.TAG, "", error);
    }

    @Override
    public void onCustomServerError(ServerErrorResponse error) {
        Log.e(presenter.TAG, "", error);
    }
}
