/*
 * Android service that owns the Mobile Keys SDK for the app and orders its asynchronous calls.
 * onCreate injects dependencies, initializes the SDK and submits the SDK application startup to a
 * single-thread executor, keeping its Future in startedFuture. Endpoint setup waits on that Future
 * before it does anything. Each SDK call that takes callbackKeys as its callback first blocks in
 * acquire on callbackKeys.getAsyncControl(), so these calls are gated by one shared control. Event
 * bus messages drive setup, update and key activation, and the other classes in this package read
 * and write the service's public fields directly.
 */
package ag.app.android.Service.Key.AssaAbloy;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.KeyChain.AssaAbloyConfiguration;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.AssaAbloy.ActivateKeyMessage;
import ag.app.android.Event.Key.AssaAbloy.EndpointNotSetupMessage;
import ag.app.android.Event.Key.AssaAbloy.SetupEndpointMessage;
import ag.app.android.Event.Key.AssaAbloy.UpdateEndpointMessage;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Key.SeosMobileKey.CallbackMobileKeys;
import ag.app.android.Model.User.User;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.google.gson.Gson;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyChainService extends Service {
    public final SetupKeyChainBinder setupKeyChainBinder = new SetupKeyChainBinder();
    public CallbackMobileKeys callbackKeys;
    public MobileKeysApi mobileKeysApi;
    public MobileKeys mobileKeys;
    /**
     * Holds the result of StartApplicationCallable; it is set only in onCreate, and
     * SetupEndpointRunnable blocks on it before any endpoint setup.
     */
    public Future<Boolean> startedFuture;
    /**
     * Copied from startedFuture by SetupEndpointRunnable, which is also the only place that reads
     * it, to log.
     */
    public boolean applicationStarted = false;

    @Inject
    public Preferences preferences;
    @Inject
    public KeyDb keyDb;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public Gson gson;
    @Inject
    public AGLogger logger;
    @Inject
    public Context context;
    @Inject
    public BookingsDb bookingsDb;

    /**
     * Reloaded from preferences on each postDoorUnlockSession call.
     */
    public User user;


    /**
     * Shared task that asks the SDK for an endpoint update. It blocks on the async control before
     * calling the SDK, so callers submit it to an executor rather than call it inline.
     * DispatchRunnable submits it without waiting, and SetupEndpointRunnable waits for it.
     */
    public final Callable updateEndpoint = new Callable() {
        @Override
        public final Object call() throws Exception {
            callbackKeys.getAsyncControl().acquire();
            Log.i("wstest", "updating endpoint");
            logger.logI("updating endpoint");

            mobileKeys.endpointUpdate(callbackKeys);
            // The returned true only marks that the request was made; the update result is
            // delivered to callbackKeys, which is passed in as the callback.
            return true;
        }
    };
    public final StartApplicationCallable startApplication;

    /**
     * Binder for the key chain service, enables communication when bound to the service
     */
    public final class SetupKeyChainBinder extends Binder { }

    public KeyChainService() {
        // Built in the constructor because it needs this, but submitted only in onCreate, after
        // callbackKeys and mobileKeys exist, since its call() uses both.
        startApplication = new StartApplicationCallable(this);
    }

    /**
     * Starts the Mobile Keys SDK with the app's configurations (the door reader sessions go to
     * SeosKeyIntegration), then the SDK application, and follows the key chain events.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the scan configuration below uses the component's
        // provider and later steps use the injected fields.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        component.inject(this);
        AssaAbloyConfiguration.apiConfiguration = new ApiConfiguration.Builder().setApplicationId(getPackageName()).build();
        AssaAbloyConfiguration.scanConfiguration = new ScanConfiguration.Builder(component.seosKeyIntegrationProvider.get()).build();
        mobileKeysApi = MobileKeysApi.getInstance();
        mobileKeysApi.initialize(getApplication(), AssaAbloyConfiguration.apiConfiguration, AssaAbloyConfiguration.scanConfiguration);
        mobileKeys = mobileKeysApi.getMobileKeys();
        // callbackKeys has to exist before the startup task is submitted, since that task acquires
        // its async control.
        callbackKeys = new CallbackMobileKeys(this);
        startedFuture = Executors.newSingleThreadExecutor().submit(startApplication);
        // Registration comes last, so no handler runs before the SDK fields are set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return setupKeyChainBinder;
    }

    /**
     * ASYNC delivery runs the handler on a background thread, which is needed because
     * SetupEndpointRunnable blocks on futures and on the async control.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSetupEndpointMessage(SetupEndpointMessage message) {
        new SetupEndpointRunnable(this, message.InvitationCode).run();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEndpointNotSetupMessage(EndpointNotSetupMessage message) {
        new SetupEndpointRunnable(this, message.InvitationCode).run();
    }

    /**
     * Default delivery runs on the posting thread, which stays short here because DispatchRunnable
     * only submits the update and returns.
     */
    @Subscribe
    public void onUpdateEndpointMessage(UpdateEndpointMessage message) {
        new DispatchRunnable(this, 0).run();
    }

    /**
     * Activation runs on a new thread, so the posting thread is not held up.
     */
    @Subscribe
    public void onActivateKeyMessage(ActivateKeyMessage message) {
        new KeyActivationThread(this, message.getLabel(), message.getDescription()).start();
    }


    /**
     * Reports activated keys to the keychain API for the current user. Nothing is sent unless both
     * a current user and a device id are stored, and the result callback ignores every outcome.
     */
    public final void postDoorUnlockSession() {
        user = preferences.getCurrentUser();
        String doorUnlockCaseId = preferences.getDoorUnlockCaseId();
        String mobileKeyDevicId = preferences.getDevId();
        UUID doorUnlockCaseGuid = new UUID(0L, 0L);
        UUID unknownGuid = new UUID(0L, 0L);
        String status = "ActivatedKeys";
        if(user != null && mobileKeyDevicId != null) {
            keychainApi.postDoorUnlockSession(
                    mobileKeyDevicId,
                    user.getUserId(),
                    doorUnlockCaseGuid.toString(),
                    unknownGuid.toString(),
                    status,
                    doorUnlockCaseId).enqueue(new DoorUnlockCallback());

        }
    }


    /**
     * Blocks until the async control is acquired, then asks the SDK to set up the endpoint with
     * the given code and a default configuration.
     */
    public final void setupEndpoint(String connectionId) {
        try {
            Log.i("wstest", "before acquire");
            callbackKeys.getAsyncControl().acquire();
            Log.i("wstest", "after acquire");
        } catch (InterruptedException e) {
            // On interrupt the wait is abandoned and setup continues below.
            Log.i("wstest", "setup endpoint interrupted");
        }
        Log.i("wstest", "setting up endpoint");
        logger.logI("setting up endpoint");
        EndpointSetupConfiguration endpointSetup = new EndpointSetupConfiguration.Builder().build();
        mobileKeys.endpointSetup(callbackKeys, connectionId, endpointSetup);

    }
}
