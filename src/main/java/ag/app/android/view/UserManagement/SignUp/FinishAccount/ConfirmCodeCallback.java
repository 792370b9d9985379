/*
 * Reports the result of a code confirmation request to the view. Success calls codeConfirmed,
 * while a server error and any other error both call confirmationFailed. The loading indicator is
 * hidden in all three cases, and nothing at all happens when the view is detached.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public final class ConfirmCodeCallback extends ApiCallback<ResponseBody> {

    public final FinishAccountPresenter presenter;

    public ConfirmCodeCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    @Override
    public final void onSuccess(ResponseBody responseBody) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().codeConfirmed();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().confirmationFailed();
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            // Transport failures are reported exactly like a rejected code, so the view gets the
            // same call for both.
            presenter.getView().hideLoading();
            presenter.getView().confirmationFailed();
        }
    }
}
