/*
 * Handles the last request of the sign-up chain, which sends a confirmation code to the signed-in
 * user's number. Success shows the confirmation screen. Failures only hide the loading indicator
 * and show no error message.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class SendCodeCallback extends ApiCallback<ResponseBody> {

    public final FinishAccountPresenter presenter;

    public SendCodeCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    @Override
    public final void onSuccess(ResponseBody responseBody) {
        if (presenter.isViewAttached()) {
            // The loading indicator that SignInCallback turned on before this request is not
            // hidden on this path.
            presenter.getView().showConfirmPhoneNumber();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

}
