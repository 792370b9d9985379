/*
 * Drives the phone room key for a booking by polling the server's keychain health and mapping each
 * endpoint status to view updates and authorization steps. A fetch first applies a cached health
 * record, stored in KeyDb under "ONITY_KEY" plus the guest id, if it is already issued, then asks
 * the server and stores the reply. Delayed AsyncTask polls repeat the fetch until the key is
 * issued. Server pushes, received over EventBus between attachView and detachView, start
 * authorization or a credential sync followed by another fetch. The booking field is shared by the
 * polls, push handlers and auth callbacks.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.Salto.SaltoButtonClickedEvent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackWithRetry;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.onity.OnityActivateRequest;
import ag.app.android.Model.Key.onity.OnityEndpointCreatedMessage;
import ag.app.android.Model.Key.onity.OnityKeyChainHealth;
import ag.app.android.Model.Key.onity.OnityKeyCreatedMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRFramework;
import com.brivono.fs.trframework.TRFrameworkError;
import com.brivono.fs.trframework.TRSyncType;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class OnityKeyPresenter extends BasePresenter<RoomKeyView> {
    @Inject
    public Context context;
    @Inject
    public KeyDb keyDb;
    @Inject
    public Preferences preferences;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public AGLogger logger;
    /**
     * Overwritten by every fetch, even with null, and reused by every poll, push handler and
     * startAuth callback.
     */
    public ReservationModel booking;
    /**
     * Set while the key is being set up, so that once it is issued, onityKeyReady is posted 3000
     * ms after the final percentage is shown instead of being called at once.
     */
    public boolean issuing = false;

    public RefetchOnityKeyHealth refetchOnityKeyHealth;
    public final Semaphore semaphore = new Semaphore(1);

    /**
     * Sleeps the given number of seconds on a background thread, then refetches health for the
     * current booking on the main thread, unless the task was cancelled or the view detached.
     */
    @SuppressLint("StaticFieldLeak")
    public final class RefetchOnityKeyHealth extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... seconds) {
            try {
                // Only the first argument is read, and the long multiplication keeps large delays
                // from overflowing int; for example, execute(10) sleeps 10000 ms.
                Thread.sleep(seconds[0] * 1000L);

            } catch (InterruptedException e) {
                // cancel(true) interrupts the sleep and ends up here; the isCancelled check in
                // onPostExecute then stops the refetch.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (!isViewAttached() || isCancelled()) {
                return;
            }
            Log.d("TAGGING", "init ReFetchKeyHealth");
            fetchOnityKeychainHealth(booking);

        }
    }

    @Inject
    public OnityKeyPresenter() {
    }

    @Override
    public void attachView(RoomKeyView view) {
        super.attachView(view);
        // OnityUtils gets its static context here, before any framework call the view may trigger.
        OnityUtils.applicationContext = context.getApplicationContext().getApplicationContext();
        // EventBus throws if this presenter is already registered, so attachView and detachView
        // must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }


    // region fetch

    public void fetchOnityKeychainHealth(@Nullable ReservationModel booking) {
        // The booking is stored before the null check, so a null booking also replaces the one
        // later polls use.
        this.booking = booking;
        User user = preferences.getCurrentUser();
        if (user == null || booking == null) {
            logger.logE("OnityKeyTag: error in fetch, user: " + user + "" +
                    "and booking: " + booking);
            if (isViewAttached()) {
                getView().showNoKeysFound();
            }
            return;
        }
        final String guestId = booking.getGuestId(user.getUserId());
        OnityKeyChainHealth localKey = null;
        try {
            // Any failure to read or cast the cached record is treated as having no cache.
            localKey = (OnityKeyChainHealth) keyDb.db.getData(OnityKeyChainHealth.class, "ONITY_KEY" + guestId);
        } catch (Exception e) {
            // no usable stored key health
        }
        if (localKey != null) {
            // Only an issued cached key is applied; isLocalKey true keeps this call from
            // scheduling a poll, because the server fetch below still runs.
            if (localKey.getEndpointStatus().equals("ActiveKeychainWithIssuedCredential")) {
                handleFetchedOnityEndpointHealth(localKey, true);
            }

        }

        JSONObject request = new JSONObject();
        try {
            request.put("userId:", user.getUserId());
            request.put("DevId:", preferences.getDevId());
            request.put("guestId:", booking.getGuestId(user.getUserId()));
            request.put("hotelId:", booking.getHotelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final OnityKeyChainHealth localKeyFinal = localKey;
        // The call sends the user id, the fixed "AG.User" type, the device id, the guest id and
        // the hotel id.
        keychainApi.getOnityKeyChainHealth(user.getUserId(), "AG.User", preferences.getDevId(), guestId, booking.getHotelId()).enqueue(new ApiCallbackWithRetry<OnityKeyChainHealth>() {
            @Override
            public void onSuccess(@Nullable OnityKeyChainHealth onityKeyChainHealth) {
                if (!isViewAttached()) {
                    return;
                }
                // A "TimedOutEndpoint" status is neither stored nor handled; it only schedules a
                // poll after the server's requestDelay seconds.
                if (onityKeyChainHealth == null || onityKeyChainHealth.getStatus() == null || !onityKeyChainHealth.getStatus().equals("TimedOutEndpoint")) {
                    keyDb.db.putData(onityKeyChainHealth, "ONITY_KEY" + guestId);
                    // A null reply is stored but not handled, and an issued cached key already
                    // applied above is not handled a second time.
                    if (onityKeyChainHealth == null || (localKeyFinal != null && localKeyFinal.getEndpointStatus().equals("ActiveKeychainWithIssuedCredential"))) {
                        return;
                    }
                    handleFetchedOnityEndpointHealth(onityKeyChainHealth, false);
                    return;
                }
                startFetchHealthTask(onityKeyChainHealth.getRequestDelay());
            }

            @Override
            public void onError(@Nullable ApiError apiError) {
                // A failed request shows "no keys" only when there was no cached record to fall
                // back on.
                if (localKeyFinal == null && isViewAttached()) {
                    getView().showNoKeysFound();
                }
            }
        });
    }
    // endregion

    // region handle response
    public void handleFetchedOnityEndpointHealth(OnityKeyChainHealth keyChainHealth, boolean isLocalKey) {
        // By default a poll follows 5 seconds later; a blank status skips the switch but still
        // polls, unless the health came from the cache.
        int delaySeconds = 5;
        boolean refetch = true;
        logger.logI("OnityKeyTag: HandleFetchOnityEndpointHealth");
        if (!StringUtils.isBlank(keyChainHealth.getEndpointStatus())) {

            switch (keyChainHealth.getEndpointStatus()) {
                case "KeyRevoked":
                    setOnityKeyLoadingStatus(keyChainHealth.getEndpointStatusPercentage());
                    if (isViewAttached()) {
                        getView().showKeysRevoked();
                    }
                    // The entry cleared here is keyed by the user id.
                    keyDb.db.clearData("ONITY_KEY" + preferences.getCurrentUser().getUserId());
                    break;
                // No poll is scheduled here; the pending one is cancelled and startAuth takes
                // over, refetching only through the activation callbacks when the framework is
                // already authorized.
                case "ReceivedEndpoint":
                    setOnityKeyLoadingStatus(keyChainHealth.getEndpointStatusPercentage());
                    if (isViewAttached()) {
                        getView().postDoorUnlockSession("SetupEndpoint");
                    }
                    issuing = true;
                    if (refetchOnityKeyHealth != null) {
                        refetchOnityKeyHealth.cancel(true);
                    }
                    Log.d("TAGGING", "call cancelAsyncTask");
                    startAuth(keyChainHealth.getVerificationCode());
                    refetch = false;
                    break;
                case "ActiveKeychainMissingCredentials":
                // Both setup states mark issuing, start auth and keep the 5-second poll.
                case "ActiveKeychainWithIssuingCredential":
                    issuing = true;
                    setOnityKeyLoadingStatus(keyChainHealth.getEndpointStatusPercentage());
                    startAuth(keyChainHealth.getVerificationCode());
                    break;
                case "TimedOutEndpoint":
                    // The server's requestDelay replaces the 5-second default for the next poll.
                    delaySeconds = keyChainHealth.getRequestDelay();
                    break;
                case "ActiveKeychainWithIssuedCredential":
                    // When the view is detached or the framework is not authorized, auth restarts
                    // and the 5-second poll continues.
                    if (!isViewAttached() || !OnityUtils.hasAuthorizedWithServer()) {
                        logger.logI("OnityKeyTag: KeyChainIssued but not Authorized");
                        startAuth(keyChainHealth.getVerificationCode());
                        break;
                    } else {
                        refetch = false;
                    }
                    if (refetchOnityKeyHealth != null) {
                        refetchOnityKeyHealth.cancel(true);
                    }
                    Log.d("TAGGING", "call cancelAsyncTask");
                    // After the key was issued during this session, the percentage is shown first
                    // and the ready callback follows 3000 ms later.
                    if (issuing) {
                        issuing = false;
                        setOnityKeyLoadingStatus(keyChainHealth.getEndpointStatusPercentage());
                        if (isViewAttached()) {
                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one, such as the main thread.
                            new Handler().postDelayed(() -> getView().onityKeyReady(), 3000);
                        }
                        break;
                    }
                    // Reached only with an attached view, which the check above guarantees.
                    getView().onityKeyReady();
                    break;
                // This status falls out of the switch unchanged, so it polls again after 5
                // seconds.
                case "UnableToFindEndpoint":
            }
        }
        if (semaphore.availablePermits() > 0) {
            semaphore.release();
        }
        // Health taken from the cache never schedules a poll; only server replies do.
        if (refetch && !isLocalKey) {
            startFetchHealthTask(delaySeconds);
        }

    }

    public void startFetchHealthTask(int delay) {
        Log.d("TAGGING", "tryReFetchKeyHealth");
        // Each call cancels the previous task and replaces the reference, so only one poll is
        // pending.
        if (refetchOnityKeyHealth != null) {
            refetchOnityKeyHealth.cancel(true);
        }
        // A new task is created every time because an AsyncTask instance can be executed only
        // once.
        refetchOnityKeyHealth = new RefetchOnityKeyHealth();
        refetchOnityKeyHealth.execute(delay);
    }

    public void setOnityKeyLoadingStatus(int percentage) {
        if (isViewAttached()) {
            getView().showKeysPercentageLoader(percentage);
        }
    }

    // endregion

    // region salto

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaltoButtonClickedEventMessage(SaltoButtonClickedEvent message) {
        Log.d("OnityKeyPresenter", "onSaltoButtonClickedEventMessage: ");
        // EventBus delivers this only while registered, that is, between attachView and
        // detachView.
        RoomKeyView view = getView();
        view.startUnlocking();
    }// endregion

    // region onity pushes

    /**
     * The server made this phone's endpoint: the phone authorizes with its verification code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnityEndpointCreatedMessage(OnityEndpointCreatedMessage message) {
        startAuth(message.VerificationCode);
    }

    /**
     * The server issued a key: the phone syncs its credentials, then shows the key's health.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnityKeyCreatedMessage(OnityKeyCreatedMessage message) {
        // The true flag and credentials-only sync run first, and the health refetch follows
        // whether or not the sync reported an error.
        OnityUtils.updateKey(true, TRSyncType.TRSyncTypeCredentials, error -> fetchOnityKeychainHealth(booking));
    }
    // endregion

    public void startAuth(String verificationCode) {
        // The already-authorized path activates the key on the server and refetches health on any
        // outcome; otherwise the framework authorizes with the code, and success only logs,
        // leaving the next poll to pick up the new state.
        try {
            logger.logI("OnityKeyTag: start auth");
            if (OnityUtils.hasAuthorizedWithServer()) {
                OnityActivateRequest request = new OnityActivateRequest("AG.User", preferences.getDevId(), preferences.getCurrentUser().getUserId());
                keychainApi.activateOnityKey(request).enqueue(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(@Nullable Void param) {
                        fetchOnityKeychainHealth(booking);
                    }

                    @Override
                    public void onError(@Nullable ApiError apiError) {
                        fetchOnityKeychainHealth(booking);
                    }

                    @Override
                    public void onCustomServerError(@Nullable ServerErrorResponse error) {
                        fetchOnityKeychainHealth(booking);
                    }
                });

            } else {
                OnityUtils.authorize(verificationCode, new OnityUtils.ErrorDelegate() {
                    @Override
                    public void onComplete(TRError error) {
                        Log.d("OnityKeyPresenter", "onComplete: ");
                        if (error == null) {
                            logger.logI("OnityKeyTag: successful Auth");
                        } else {
                            TRFrameworkError frameworkError = error.frameworkError;
                            logger.logI("OnityKeyTag: after authorise error: " + frameworkError);
                            // The error is matched by its string form, ignoring case; only this
                            // error removes all stored authorizations.
                            if (frameworkError.toString().equalsIgnoreCase("TRFrameworkErrorAuthorizationInvalidated")) {
                                TRFramework.sharedFramework().removeAll(new TRFramework.TRErrorDelegate() {
                                    @Override
                                    public void onComplete(TRError error) {
                                        if (error != null) {
                                            logger.logI("OnityKeyTag: removed auths, but had following error: " + error.frameworkError);
                                        } else {
                                            logger.logI("OnityKeyTag: removed auths");
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, such as a null current user when building the activation request, is
            // only logged, and no refetch follows.
            logger.logE("OnityKeyTag: Error in authorize: " + e.getMessage());
        }
    }

}
