package ag.app.android.Model.Key.SeosMobileKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.AssaAbloy.EndpointNotSetupMessage;
import ag.app.android.Event.SeosConnectionErrorEvent;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.KeyChain.Invitation;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.Model.WebSocket.SeosMessage;
import ag.app.android.Model.WebSocket.SeosWebsocketMessage;

import android.content.Context;
import android.util.Log;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * This class implements the MobileKeysCallback, this is then called during process corner cases for
 * which the library need customer implementation.
 */
public class CallbackMobileKeys implements MobileKeysCallback {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Inject
    Preferences preferences;
    @Inject
    AGLogger logger;
    @Inject
    KeychainApi keychainApi;
    @Inject
    Context context;

    /**
     * Reloaded from preferences on every failed transaction and read later by setupEndpoint. It
     * stays null until the first failure.
     */
    private User user;

    //controls sending the keychain delete request, by default this can be called
    private boolean canCallDelete = true;

    /**
     * Control critical code
     */
    private final Semaphore asyncControl = new Semaphore(1);

    /**
     * The fields are filled by hand from the application component, so the application context
     * must be an AeroGuestApplication or the cast throws ClassCastException. After injection the
     * injected context is used, not the argument.
     */
    public CallbackMobileKeys(Context context) {
        Log.i("wstest", "CallbackMobileKeys context: " + context.getApplicationContext());
        DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                ((AeroGuestApplication) context.getApplicationContext()).component;
        CallbackMobileKeys_MembersInjector.injectPreferences(this, component.preferences());
        CallbackMobileKeys_MembersInjector.injectLogger(this, component.providesLoggerProvider.get());
        CallbackMobileKeys_MembersInjector.injectKeychainApi(this, component.providesKeychainApiProvider.get());
        CallbackMobileKeys_MembersInjector.injectContext(this, component.providesContextProvider.get());
    }

    /**
     * Exposes the single-permit semaphore that the SDK callbacks below release when a transaction
     * ends.
     */
    public Semaphore getAsyncControl() {
        return asyncControl;
    }

    /**
     * This method is called when a transaction is completed successfully.
     * It releases the lock taken for the transaction.
     */
    @Override
    public void handleMobileKeysTransactionCompleted() {
        Log.d("wstest", "transaction completed");
        releaseSemaphore();
    }

    /**
     * These are the errors handled here:
     * <p>
     * DEVICE_SETUP_FAILED              -
     * DEVICE_NOT_ELIGIBLE              -
     * ENDPOINT_NOT_SETUP               -
     * INTERNAL_ERROR                   -
     * INVALID_INVITATION_CODE          -
     * SDK_INCOMPATIBLE                 -
     * SDK_BUSY                         - Safe to ignore
     * SERVER_UNREACHABLE               -
     */
    @Override
    public void handleMobileKeysTransactionFailed(MobileKeysException exception) {
        Log.e(TAG, "Application startup exception thrown: "
                + exception.getErrorCode() + "  " + exception.getErrorStatus());
        // Read before dispatching so the setup event carries the current user's id.
        user = preferences.getCurrentUser();

        handleMobileKeysFailure(exception);
    }

    /**
     * Method used to handle all the different possible errors
     *
     * @param exception Exception received from the SDK
     */
    private void handleMobileKeysFailure(MobileKeysException exception) {

        // Matches on the error code's name as a string. Codes not listed fall out of the switch
        // and still release the permit.
        String errorType = exception.getErrorCode().toString();

        switch (errorType) {
            case "DEVICE_NOT_ELIGIBLE":
            case "SDK_INCOMPATIBLE":
                logger.logE("SEOS SDK error: Device does not work with SEOS SDK");
                break;
            // Returns before releaseSemaphore, so no permit is released for this code.
            case "SDK_BUSY":
                return;
            case "SERVER_UNREACHABLE":
                logger.logW("SEOS SDK error: SEOS servers are unreachable");
                //display warning on the GUI when device is Online
                if (ConnectivityUtils.isConnected(context)) {
                    // Posted only when isConnected reports a connection. Offline, the warning is
                    // only logged.
                    EventBus.getDefault().post(new SeosConnectionErrorEvent());
                }
                break;
            case "DEVICE_SETUP_FAILED":
            case "INVALID_INVITATION_CODE":
                //update the keychain, only one request at a time
                if (canCallDelete) {
                    // Cleared before the request starts, so later failures of these two codes do
                    // nothing until a delete callback sets it back.
                    canCallDelete = false;
                    logger.logW("SEOS SDK error: Updating keychain");
                    //deleting the keychain
                    updateKeyChain(preferences.getCurrentUser().getUserId());
                }

                break;
            case "INTERNAL_ERROR":
                logger.logW("SEOS SDK error: User has to restart");
                break;
            case "ENDPOINT_NOT_SETUP":
                //Prompt the user to setup the endpoint again
                SeosWebsocketMessage websocketMessage = preferences.getWebSocketResponse();
                // Without a stored websocket response the permit is released after the switch.
                if (websocketMessage == null) {
                    break;
                }
                handleEndpointNotSetup(websocketMessage);
                return;
        }
        releaseSemaphore();
    }

    /**
     * Used when the endpoint needs to be setup again
     *
     * @param responseWebsocket contains the endpoint and invitation code, needed for setup
     */
    private void handleEndpointNotSetup(SeosWebsocketMessage responseWebsocket) {
        // Releases the permit before the setup event is posted.
        releaseSemaphore();
        SeosMessage message = responseWebsocket.getMessage();
        Invitation invitation = new Invitation(message.getEndpointId(), message.getInvitationCode(), message.getStatus());
        setupEndpoint(invitation);
    }

    /**
     * This method send event to the listener and the user will be prompted to reinitialize the endpoint
     *
     * @param invitation Invitation object containing the endpointId, invitationCode
     */
    private void setupEndpoint(Invitation invitation) {
        EndpointNotSetupMessage event = new EndpointNotSetupMessage();
        // user was loaded in handleMobileKeysTransactionFailed, which is the only path that
        // reaches here.
        event.UserId = user.getUserId();
        event.EndpointId = invitation.getEndpointId();
        event.InvitationCode = invitation.getInvitationCode();
        event.Status = invitation.getStatus();

        EventBus.getDefault().post(event);
    }

    /**
     * This is the method called when we have to handle Invalid Invitation Code Error
     *
     * @param userId id of the user whose keychain is deleted
     */
    private void updateKeyChain(String userId) {
        // The request runs asynchronously. canCallDelete stays false until one of the callbacks
        // runs.
        keychainApi.deleteKeychain(userId, "AG.User", preferences.getDevId())
                .enqueue(new ApiCallback<ResponseBody>() {

                    @Override
                    public void onError(ApiError error) {
                        canCallDelete = true;

                        Log.e(TAG, "onError: ", error);
                    }

                    @Override
                    public void onSuccess(ResponseBody object) {
                        canCallDelete = true;
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse errorResponse) {
                        canCallDelete = true;

                        Log.e(TAG, "onError: ", errorResponse);
                    }
                });
    }

    /**
     * Each call adds one permit. Semaphore does not track holders, so calls beyond the matching
     * acquires raise the count above one.
     */
    public void releaseSemaphore() {
        Log.d("wstest", "releaseSemaphore");
        asyncControl.release();
    }
}
