/*
 * Reports the result of a phone-number confirmation request to the sign-up presenter's view, and
 * does nothing when no view is attached. A success calls codeConfirmed. An API error and a custom
 * server error are handled the same way: the loading indicator is hidden and confirmationFailed is
 * called.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class ConfirmCodeCallback extends ApiCallback {

    public final SignUpPresenter presenter;

    public ConfirmCodeCallback(SignUpPresenter signUpPresenter) {
        this.presenter = signUpPresenter;
    }

    /**
     * Success leaves the loading indicator alone; only the two failure paths hide it.
     */
    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        if (presenter.isViewAttached()) {
            presenter.getView().codeConfirmed();
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().confirmationFailed();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().confirmationFailed();
        }
    }
}
