/*
 * Handles the sign-in verification response for a user in the password reset flow. On success it
 * stores the returned session token and then requests a password reset code for the user's phone
 * number. A 401 error is retried after a delay up to the presenter's shared limit; any other error
 * shows a generic message.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;

public final class SignInVerifyCallback extends ApiCallback<JsonObject> {
    public final ChangePasswordPresenter presenter;
    /**
     * The user whose phone number is used for the reset code request and passed on to each retry.
     */
    public final User user;

    public SignInVerifyCallback(ChangePasswordPresenter changePasswordPresenter, User user) {
        this.presenter = changePasswordPresenter;
        this.user = user;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse customErrorResponse) {
        Log.d(this.presenter.TAG, "onCustomServerError: nowork server");
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError("whoops");
        }
    }

    @Override
    public void onError(ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            ChangePasswordPresenter changePasswordPresenter = this.presenter;
            int retries = changePasswordPresenter.retries;
            // The retry count lives on the presenter, so it adds up across retries: starting from
            // 0, up to 15 retries are scheduled 2000 ms apart, about 30 seconds in all, and the
            // next 401 shows the error instead.
            if (apiError.getCode() == 401 && retries < 15) {
                changePasswordPresenter.retries = retries + 1;
                // Retry the verification after a short delay
                new Handler().postDelayed(new SignInVerifyRetry(this, this.user), 2000);
            } else {
                this.presenter.getView().showError("whoops");
            }
            Log.d(this.presenter.TAG, "onError: nowork");
        }
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (this.presenter.isViewAttached()) {
            Log.d(this.presenter.TAG, "onSuccess: works");
            // The token is read from the first element of the Sessions array, so
            // {"Sessions":[{"Token":"t1"}]} stores "t1".
            this.presenter.preferences.setToken(result.get("Sessions").getAsJsonArray().get(0).getAsJsonObject().get("Token").getAsString());
            String loginIdentifier = this.user.getPhoneNumber();
            // The reset code request needs the stored token, so it is sent only after setToken has
            // run.
            this.presenter.v3SecurityApi.generatePasswordResetCode(loginIdentifier).enqueue(new PasswordResetCodeCallback(this.presenter));
        }
    }
}
