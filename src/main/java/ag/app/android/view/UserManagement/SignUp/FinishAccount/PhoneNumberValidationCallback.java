/*
 * First step of the sign-up chain. It receives the server's validation of the entered number. When
 * that yields a non-blank E.164 number, it asks whether the number is available and hands the
 * normalized number to CheckPhoneNumberCallback. Server errors and other errors show the general
 * error.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.PhoneNumberValidation;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import ag.app.android.Utils.StringUtils;

public final class PhoneNumberValidationCallback extends ApiCallback<PhoneNumberValidation> {

    public final FinishAccountPresenter presenter;

    public PhoneNumberValidationCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final PhoneNumberValidation phoneNumberValidation) {

        // From here on, the normalized number, not the user's raw input, is what every later
        // request in the chain uses.
        final String phoneNumber = phoneNumberValidation.getE164Number();

        // For a blank number the chain stops here: loading is hidden and the general error is shown.
        if (!StringUtils.isBlank(phoneNumber)) {
            // No view call happens here, so the availability check is enqueued even when the view
            // is detached; the attached check covers only the blank branch.
            presenter.userApi.checkPhoneNumber(phoneNumber).enqueue(new CheckPhoneNumberCallback(presenter, phoneNumber));
        } else if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_generalError));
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
