/*
 * Contract the presenter uses: loading, success and error feedback, plus a notice when an email is
 * deleted.
 */
package ag.app.android.view.Profile.Email;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.GenericInterfaces.Success;

public interface EmailView extends View, Loading, Success, ag.app.android.view.GenericInterfaces.Error {
    void emailDeleted(String emailAddress);
}
