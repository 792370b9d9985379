/*
 * Handles the reply to the phone number availability check, the second request of the sign-up
 * chain that FinishAccountPresenter.sendPhoneConfirmationCode starts. On success it moves on to
 * creating the user with the same number. On either kind of failure it shows the general error.
 * Every view call is guarded by isViewAttached, so a detached view gets no updates.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import okhttp3.ResponseBody;

public final class CheckPhoneNumberCallback extends ApiCallback<ResponseBody> {

    public final FinishAccountPresenter presenter;
    /**
     * The normalized E.164 number from PhoneNumberValidationCallback, passed on unchanged to
     * createUser.
     */
    public final String phoneNumber;

    public CheckPhoneNumberCallback(FinishAccountPresenter presenter, String phoneNumber) {
        super();
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onSuccess(ResponseBody phoneNumberAvailability) {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();
            // Resets the shared counter so that SignInCallback gets its full 15 retries for the
            // user about to be created.
            presenter.retries = 0;
            Log.d("Class", "createVaerifyUser: entered");
            presenter.v2VGUserApi.createUser(phoneNumber).enqueue(new CreateUserCallback(presenter));
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_generalError));
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_generalError));
        }
    }
}
