/*
 * Screen contract that the LogIn callbacks drive to report each step of the password change flow,
 * on top of the error and loading behaviour it inherits.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface ChangePasswordView extends ag.app.android.view.GenericInterfaces.Error, Loading, View {

    void passwordChanged();

    void confirmationCodeSent();

    void confirmationNotSent();

    void confirmationFailed();

    void showChangePassword();
}
