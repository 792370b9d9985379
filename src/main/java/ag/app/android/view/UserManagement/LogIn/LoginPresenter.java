/*
 * Holds the login dependencies and the fetched user, which LoginCredentialCallback reads and
 * writes through public fields. Its methods send messages to the view only when it is attached,
 * and handle the keyboard action on the password field.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class LoginPresenter extends BasePresenter<LoginView> {

    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public UserDb userDb;
    @Inject
    public Preferences preferences;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public Context context;
    @Inject
    public OneSignalManager oneSignalManager;

    /**
     * Set by LoginCredentialCallback after the user fetch succeeds, and also saved as the current
     * user in preferences.
     */
    public User user;
    public final String TAG = LoginPresenter.class.getSimpleName();

    @Inject
    public LoginPresenter() {
    }

    public final void showErrorMessage(String message) {
        if (isViewAttached()) {
            getView().showError(message);
        }
    }

    /**
     * The keyboard's action on the password field: an empty password gets its message, else the
     * log-in runs as from the button. Returns false so the keyboard still closes.
     */
    public final boolean validatePassword() {
        if (isViewAttached()) {
            // The cast requires the attached view to be a LoginActivity; any other LoginView would
            // throw ClassCastException here.
            LoginActivity activity = (LoginActivity) getView();
            // The password is trimmed first, so a password of only spaces counts as empty.
            if (activity.binding.passwordField.getPassword().trim().isEmpty()) {
                showErrorMessage(Utils.getString(context, R.string.error_fieldrequired));
            } else {
                activity.login();
            }
        }
        return false;
    }

}
