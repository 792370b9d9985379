/*
 * API callback that only writes debug log lines, one on success and one on a general error; a
 * custom server error is ignored.
 */
package ag.app.android.Service.Key.AssaAbloy;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class KeychainLogCallback extends ApiCallback<Void> {
    @Override
    public void onSuccess(Void object) {
        Log.d("KeychainService", "onSuccess: Success");
    }

    @Override
    public void onCustomServerError(ServerErrorResponse object) {
    }

    @Override
    public void onError(ApiError error) {
        Log.d("KeychainService", "onError: something went wrong");
    }
}
