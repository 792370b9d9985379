/*
 * Routes the result of a password change request to the presenter's view. A network or API error
 * shows the localized "password change failed" text, success calls passwordChanged, and a custom
 * server error is only logged.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import okhttp3.ResponseBody;

public final class ChangePasswordCallback extends ApiCallback<ResponseBody> {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordCallback(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse customErrorResponse) {
        Log.e(this.presenter.TAG, "onError: ", customErrorResponse);
    }

    @Override
    public void onError(ApiError apiError) {
        // Each view call is guarded, so a result that arrives after the view detached is dropped.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError(Utils.getString(this.presenter.context, R.string.profile_passwordChangeFailed));
        }
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().passwordChanged();
        }
    }
}
