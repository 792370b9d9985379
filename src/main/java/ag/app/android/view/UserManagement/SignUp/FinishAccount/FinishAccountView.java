/*
 * Screen contract for the final sign-up step, adding loading and error display; the callbacks of
 * this package call it.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface FinishAccountView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void showFragment(String contentText, String title);

    void showConfirmPhoneNumber();

    void confirmationCodeSent();

    void confirmationNotSent();

    void codeConfirmed();

    void confirmationFailed();
}
