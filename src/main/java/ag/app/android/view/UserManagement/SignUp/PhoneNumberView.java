package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

/**
 * View for the phone-number step: sending and confirming the code, then moving on to user
 * creation.
 */
public interface PhoneNumberView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void codeConfirmed();

    void confirmationFailed();

    void confirmationCodeSent();

    void showCreateUserActivity();

    /**
     * Returns the phone number currently entered in the view.
     */
    String getPhoneNumber();

    void confirmationNotSent();

    /**
     * Tells the UI to inform the user the phone number is not available
     */
    void phoneNumberUnavailable();
}
