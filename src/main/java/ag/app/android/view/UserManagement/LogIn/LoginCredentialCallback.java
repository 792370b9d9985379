/*
 * Handles the login credential response. On a true result it stores a SHA-256 hash of the password
 * for the existing current user and saves the last session token. It then fetches the user, makes
 * them current, sets up the OneSignal player, posts a hard-reset StartWebSocketMessage and goes to
 * all bookings. Failures become messages chosen by connectivity and HTTP code. Every step reads
 * and writes LoginPresenter's public fields, so that presenter must be filled before this callback
 * runs.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Event.StartWebSocketMessage;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Login.LoginCredential;
import ag.app.android.Model.Login.Sessions;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.List;

import ag.app.android.Utils.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

public final class LoginCredentialCallback extends ApiCallback<LoginCredential> {

    /**
     * The plain password is kept only so it can be hashed once the server accepts the credentials.
     */
    private final String password;
    private final LoginPresenter presenter;

    public LoginCredentialCallback(LoginPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onSuccess(LoginCredential loginCredential) {
        // This runs only for a successful response, and only when preferences already hold a
        // current user. Any exception is printed and
        // login continues.
        try {
            if (presenter.preferences.getCurrentUser() != null && loginCredential != null && loginCredential.getResult()) {
                // stores the SHA-256 hash of the password under the user's key
                UserDb userDb = presenter.userDb;
                // The offline log-in in LoginActivity reads the hash under this same current user.
                String currentUserId = presenter.preferences.getCurrentUser().getUserId();
                // Guava's HashCode.toString gives lowercase hex, so the stored value is always 64
                // characters.
                String passwordHash = Hashing.sha256().hashString(password, StandardCharsets.UTF_8).toString();
                // The key joins "PASS" with the current user id, for example "PASS42" for user id
                // "42".
                userDb.db.putData(passwordHash, "PASS" + currentUserId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (loginCredential != null && loginCredential.getResult()) {
            // When sessions is null, the stored token is left as it was. An empty list sets it to
            // null. With three sessions, the token at index 2 is kept.
            if (loginCredential.getSessions() != null) {
                // only the last session's token is stored
                List<Sessions> sessions = loginCredential.getSessions();
                presenter.preferences.setToken(sessions != null && !sessions.isEmpty() ? sessions.get(sessions.size() - 1).getToken() : null);
            }
            // The id from the credential is captured so that the inner callback can write it onto
            // the fetched user.
            String userId = loginCredential.getUserId();
            presenter.v2UserApi.getUserById(userId).enqueue(new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    presenter.user = user;
                    presenter.user.setUserId(userId);
                    presenter.preferences.setCurrentUser(presenter.user);
                    presenter.oneSignalManager.setupPlayer(presenter.user);
                    StartWebSocketMessage startWebSocketMessage = new StartWebSocketMessage();
                    startWebSocketMessage.UserId = presenter.user.getUserId();
                    // Read after setToken above, so the web socket gets the token from this login
                    // whenever sessions were returned.
                    startWebSocketMessage.Token = presenter.preferences.getToken();
                    startWebSocketMessage.PhoneNumber = presenter.user.getPhoneNumber();
                    startWebSocketMessage.DevId = presenter.preferences.getDevId();
                    startWebSocketMessage.hardReset = true;
                    EventBus.getDefault().post(startWebSocketMessage);
                    // The current user, player setup and socket message are all applied even when
                    // the view has detached; only the navigation needs an attached view.
                    if (presenter.isViewAttached()) {
                        presenter.getView().goToAllBookings();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Log.e(presenter.TAG, "", error);
                    // showErrorMessage drops the message when no view is attached.
                    presenter.showErrorMessage(Utils.getString(presenter.context, R.string.login_standardLoginFailed));
                }

                @Override
                public void onCustomServerError(ServerErrorResponse serverError) {
                    Log.e(presenter.TAG, "onError: ", serverError);
                    presenter.showErrorMessage(serverError.getDescription());
                }
            });
        } else {
            // A response with a false or missing result gives no message here; it only stops the
            // button's loading.
            if (presenter.isViewAttached()) {
                presenter.getView().hideLoginButtonLoading();
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        // With no attached view, nothing is logged or shown.
        if (!presenter.isViewAttached()) {
            return;
        }
        Log.e(presenter.TAG, "", error);
        // Connectivity is checked first, so an offline device sees the network message whatever
        // the code. Otherwise 401 means wrong credentials, 404 sends the view to its unknown-user
        // case, and anything else, such as 500, gives the standard failure.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        }
        else if (error.getCode() == 401) {
            presenter.showErrorMessage(Utils.getString(presenter.context, R.string.login_wrongCredentials));
        }
        else if (error.getCode() == 404) {
            presenter.getView().userDoesNotExist();
        }
        else {
            presenter.showErrorMessage(Utils.getString(presenter.context, R.string.login_standardLoginFailed));
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverError) {
        Log.e(presenter.TAG, "onError: ", serverError);
        // Shows the server's own description instead of a local string.
        presenter.showErrorMessage(serverError.getDescription());
    }
}
