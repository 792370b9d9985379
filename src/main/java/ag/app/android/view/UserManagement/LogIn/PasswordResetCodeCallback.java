/*
 * Handles the answer to a password reset code request, started by SignInVerifyCallback after a
 * successful sign-in verification. A custom server error shows the server's own description and
 * hides loading. Other errors show a network message or confirmationNotSent, depending on
 * connectivity. Success is only logged, and the view is not told.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import ag.app.android.Utils.ConnectivityUtils;

import okhttp3.ResponseBody;

public final class PasswordResetCodeCallback extends ApiCallback<ResponseBody> {
    public final ChangePasswordPresenter presenter;

    public PasswordResetCodeCallback(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse customErrorResponse) {
        if (this.presenter.isViewAttached()) {
            // The server's description text is shown as it is, with no localized fallback.
            this.presenter.getView().showError(customErrorResponse.getDescription());
            Log.e(this.presenter.TAG, "onError: ", customErrorResponse);
            if (this.presenter.isViewAttached()) {
                // Loading is hidden only on this path; the onError and onSuccess paths leave it as
                // it is.
                this.presenter.getView().hideLoading();
            }
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // A generic error is shown only when ConnectivityUtils.isConnected reports no connection.
        // Otherwise the view is told that the code was not sent.
        if (this.presenter.isViewAttached() && !ConnectivityUtils.isConnected(this.presenter.context)) {
            this.presenter.getView().showError(Utils.getString(this.presenter.context, R.string.common_networkNotReachable));
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().confirmationNotSent();
        }
    }

    @Override
    public void onSuccess(ResponseBody result) {
        // Only an info log entry is written; no view method is called on success.
        this.presenter.logger.logI("Reset password - code requested");
    }
}
