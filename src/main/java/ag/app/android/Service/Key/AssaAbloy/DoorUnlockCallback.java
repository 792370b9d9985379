/*
 * Callback for the door unlock session post; it ignores success, server errors and transport
 * errors alike, so the outcome of the request changes nothing.
 */
package ag.app.android.Service.Key.AssaAbloy;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class DoorUnlockCallback extends ApiCallback<Void> {
    @Override
    public void onSuccess(Void object) {
    }

    @Override
    public void onCustomServerError(ServerErrorResponse object) {
    }

    @Override
    public void onError(ApiError object) {
    }

}
