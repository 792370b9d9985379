/*
 * Tells the sign-up view whether a confirmation code could be sent, for requests made by
 * SignUpPresenter.sendCode. Success calls confirmationCodeSent, while an API error and a custom
 * server error both call confirmationNotSent. Every path first checks that a view is still
 * attached, so a response that arrives after the view detaches is dropped.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class SendCodeCallback extends ApiCallback {

    public final SignUpPresenter presenter;

    public SendCodeCallback(SignUpPresenter signUpPresenter) {
        this.presenter = signUpPresenter;
    }

    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationCodeSent();
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationNotSent();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationNotSent();
        }
    }
}
