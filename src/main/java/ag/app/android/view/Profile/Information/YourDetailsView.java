/*
 * Contract for the profile details screen: switching between the account, personal and address
 * sections, saving an edited user, changing the password, and reporting success or errors.
 */
package ag.app.android.view.Profile.Information;

import ag.app.android.Model.User.User;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Success;

public interface YourDetailsView extends View, Success, ag.app.android.view.GenericInterfaces.Error {
    void showAccountFragment();

    void showPersonalInformationFragment();

    void showAddressFragment();

    void callOnBackPressed();

    /**
     * The address section calls this from its save button, passing the user it has built from its
     * fields.
     */
    void saveUser(User user);

    void showChangePassword();

    /**
     * Show invalid date dialog
     */
    void showInvalidDateDialog();

    /**
     * Start confirmation code process
     */
    void startConfirmationCodeProcess();
}
