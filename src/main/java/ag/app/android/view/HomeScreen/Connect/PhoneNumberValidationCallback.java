/*
 * Returns the result of a phone number validation request to the share-booking presenter's view.
 * Every outcome first clears the presenter's isRunning flag. Then, if a view is attached, it shows
 * the server's error description, a network or invalid-number message, or the checked number with
 * its validity flag.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.PhoneNumberValidation;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import ag.app.android.Utils.ConnectivityUtils;

public final class PhoneNumberValidationCallback extends ApiCallback<PhoneNumberValidation> {

    private final ShareBookingPresenter presenter;

    public PhoneNumberValidationCallback(final ShareBookingPresenter presenter) {
        this.presenter  = presenter;
    }

    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        // The flag is cleared before the view check, so a detached view still leaves the presenter
        // marked as not running.
        presenter.isRunning     = false;
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public void onError(final ApiError e) {
        presenter.isRunning = false;

        // Connectivity is checked only after a failure, to tell a lost connection apart from any
        // other error; every other error is shown as an invalid number.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            if (presenter.isViewAttached()) {
                presenter.getView()
                         .showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
            }
        } else if (presenter.isViewAttached()) {
            presenter.getView()
                     .handleNumberResult(Utils.getString(presenter.context, R.string.common_invalidPhoneNumber), false);
        }
    }

    @Override
    public void onSuccess(final PhoneNumberValidation phoneNumberValidation) {
        presenter.isRunning    = false;
        // An invalid result passes back the cleaned number with false; any valid result passes
        // back its E.164 form with true.
        if (!phoneNumberValidation.isValid() && presenter.isViewAttached()) {
            presenter.getView().handleNumberResult(phoneNumberValidation.getCleanedNumber(), false);
        } else if (presenter.isViewAttached()) {
            presenter.getView().handleNumberResult(phoneNumberValidation.getE164Number(), true);
        }
    }
}
