/*
 * Runs sign-up and the login that follows it. createUser marks creation in progress and sends the
 * request with CreateUserCallback, which later calls login. Each login call counts an attempt in
 * loginAttempts, logs a metric and requests a session. A plain error retries after 1500 ms until
 * the count reaches 4, and then the login screen is shown. A server error only hides the loading
 * indicator, and a refused result shows the login screen. A successful result stores the latest
 * session token, registers the stored current user for push, posts a websocket start message and
 * tells the view.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.StartWebSocketMessage;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.Model.Login.LoginCredential;
import ag.app.android.Model.Login.LoginRequest;
import ag.app.android.Model.Login.Sessions;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.NewUser;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class CreateUserPresenter extends BasePresenter<CreateUserView> {

    /**
     * Counts every login call on this presenter instance, including delayed retries; the retry
     * limit in login's error handler reads it.
     */
    public int loginAttempts = 0;
    public boolean isCreatingUser = false;

    @Inject
    public AGLogger logger;

    @Inject
    public V2VerifyUserApi v2VGUserApi;

    @Inject
    public V2UserApi v2UserApi;

    @Inject
    public V2SecurityApi v2SecurityApi;

    /**
     * Context and preferences are public so CreateUserCallback can use them.
     */
    @Inject
    public Context context;

    @Inject
    public OneSignalManager oneSignalManager;

    @Inject
    public Preferences preferences;

    @Inject
    public CreateUserPresenter() {
    }

    /**
     * Creates the account; CreateUserCallback then stores the new user and logs it in.
     */
    public final void createUser(NewUser newUser, String phoneNumber, String password) {
        // Set before enqueueing; only CreateUserCallback's failure handlers set it back to false.
        isCreatingUser = true;
        v2UserApi.createUser(newUser).enqueue(new CreateUserCallback(this, phoneNumber, password));
    }

    public final void login(final User user, final String phoneNumber, final String password, String devId) {
        // Incremented before the request is sent. Starting from 0, the calls that fail see 1, 2
        // and 3 and retry, and the fourth sees 4 and stops, so at most four requests go out.
        loginAttempts++;
        // The anonymous HashMap's initializer puts one entry with value 1; the metric is logged on
        // every attempt, including retries.
        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("DidTapConfirmVerificationCodeCreateUser", 1);
            }
        });
        v2SecurityApi
                .loginSession(new LoginRequest(phoneNumber, password, null, null, devId))
                .enqueue(
                        new ApiCallback<LoginCredential>() {
                            @Override
                            public void onCustomServerError(ServerErrorResponse errorResponse) {
                                // A custom server error neither retries nor shows the login
                                // screen; it only hides loading when a view is attached.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }

                            @Override
                            public void onError(ApiError error) {
                                // From the fourth failure on, retries stop and the login screen is
                                // shown if a view is attached. Earlier failures retry
                                // after 1500 ms.
                                if (loginAttempts >= 4) {
                                    // Handle failing to login multiple times
                                    // Show them the login screen as a backup plan and let them login again
                                    if (isViewAttached()) {
                                        getView().showLoginScreen();
                                    }
                                } else {
                                    // Retries reuse the same user, phone number and password but
                                    // read the dev id again when the delayed call runs.
                                    new Handler().postDelayed(() -> login(user, phoneNumber, password, preferences.getDevId()), 1500);
                                }
                            }

                            @Override
                            public void onSuccess(LoginCredential credential) {
                                // A false result is a refused login: nothing is stored and the
                                // login screen is shown, as after repeated failures.
                                if (!credential.getResult()) {
                                    if (isViewAttached()) {
                                        getView().showLoginScreen();
                                    }
                                    return;
                                }
                                final List<Sessions> sessions = credential.getSessions();
                                String token = null;
                                if (sessions != null && !sessions.isEmpty()) {
                                    // The token comes from the last session in the list; with a
                                    // null or empty list, null is stored as the token.
                                    token = sessions.get(sessions.size() - 1).getToken();
                                }
                                preferences.setToken(token);

                                logger.logI("User Created");

                                // Reconnect websocket
                                StartWebSocketMessage startWebSocketMessage = new StartWebSocketMessage();
                                startWebSocketMessage.UserId = user.getUserId();
                                startWebSocketMessage.Token = token;
                                // The phone number sent to the websocket comes from the
                                // credential's identifier, not from the phoneNumber argument.
                                startWebSocketMessage.PhoneNumber = credential.getIdentifier();
                                startWebSocketMessage.DevId = preferences.getDevId();
                                startWebSocketMessage.hardReset = true;

                                // Tell OneSignal the user has signed in
                                oneSignalManager.setupPlayer(preferences.getCurrentUser());
                                // The token is already saved in preferences before this message is
                                // posted; the view is notified only after the post.
                                EventBus.getDefault().post(startWebSocketMessage);
                                if (isViewAttached()) {
                                    getView().userLoggedIn();
                                }
                            }
                        });
    }
}
