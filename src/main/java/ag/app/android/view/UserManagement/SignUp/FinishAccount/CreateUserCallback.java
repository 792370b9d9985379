/*
 * Handles the newly created user in the sign-up chain. It switches the view to the phone
 * confirmation screen and immediately starts sign-in for that user. The User is handed to
 * SignInCallback so that later retries can reuse its phone number and id. Failures are logged,
 * hide loading and show the general error.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class CreateUserCallback extends ApiCallback<User> {

    public final FinishAccountPresenter presenter;

    public CreateUserCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(User user) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            // The confirmation screen appears before sign-in and code sending finish;
            // SignInCallback shows loading again while the code is requested.
            presenter.getView().showConfirmPhoneNumber();

            // This call sits inside the attached check, so with a detached view the chain ends
            // here and no sign-in is attempted.
            presenter.securityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new SignInCallback(presenter, user));

            Log.d("Class", "onSuccess: works");
        }
    }

    /**
     * Failures are logged, the loading indicator is hidden and a general error is shown.
     */
    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        Log.d("Class", "onCustomServerError: nowork server");
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_generalError));
        }
    }

    @Override
    public final void onError(ApiError error) {
        Log.d("Class", "onError: nowork");
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_generalError));
        }
    }
}
