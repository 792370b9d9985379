/*
 * Reports whether a confirmation code was sent. Success calls confirmationCodeSent, while a server
 * error and any other error both call confirmationNotSent. It never touches the loading indicator,
 * and a detached view receives nothing.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class SendConfirmationCallback extends ApiCallback<ResponseBody> {

    public final FinishAccountPresenter presenter;

    public SendConfirmationCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    @Override
    public final void onSuccess(ResponseBody responseBody) {
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationCodeSent();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationNotSent();
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            presenter.getView().confirmationNotSent();
        }
    }

}
