/*
 * Defines what the forgot-password screen must offer: loading, error display and continuing to the
 * password change.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface ForgotPasswordView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void continueConfirmationProcess();

}
