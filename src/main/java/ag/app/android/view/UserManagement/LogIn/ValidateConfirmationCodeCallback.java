/*
 * Maps the result of validating a confirmation code onto the view. Success moves to the change
 * password step, a network or API error reports confirmationFailed, and a custom server error
 * triggers no view call.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class ValidateConfirmationCodeCallback extends ApiCallback<ResponseBody> {
    public final ChangePasswordPresenter presenter;

    public ValidateConfirmationCodeCallback(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse customErrorResponse) {
    }

    @Override
    public void onError(ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().confirmationFailed();
        }
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showChangePassword();
        }
    }
}
