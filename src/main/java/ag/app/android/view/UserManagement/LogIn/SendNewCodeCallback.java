/*
 * Reports the result of a request to send a new confirmation code to the presenter's view. Success
 * calls confirmationCodeSent; both kinds of error call confirmationNotSent, and a custom server
 * error is also logged.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

import okhttp3.ResponseBody;

public final class SendNewCodeCallback extends ApiCallback<ResponseBody> {
    public final ChangePasswordPresenter presenter;

    public SendNewCodeCallback(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse customErrorResponse) {
        // The log entry is written even when no view is attached; only the view call is guarded.
        Log.e(this.presenter.TAG, "onError: ", customErrorResponse);
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().confirmationNotSent();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // Network or API failures give the same confirmationNotSent result as server-side errors.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().confirmationNotSent();
        }
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().confirmationCodeSent();
        }
    }
}
