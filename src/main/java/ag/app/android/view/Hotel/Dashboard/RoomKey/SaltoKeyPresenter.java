/*
 * Fetches the key health for the current user's booking from the keychain API, checks it against
 * the copy cached in the key database, and moves the room key view through loading percentages and
 * the revoked, no-keys and ready-to-unlock states. Unless a result comes from the cache,
 * handleSaltoKeyHealth starts a ReFetchSaltoKeyHealth task after each status other than
 * SaltoKeysCreated; that task waits five seconds and calls fetchSaltoKeychainHealth again, which
 * forms a polling loop. attachView and detachView register the presenter with the default
 * EventBus, so button-click and lock-result events reach it on the main thread. Lock results
 * become unlocked, invalid-key, location or Bluetooth screens. The fields booking, issuing, keyId
 * and reFetchSaltoKeyHealth are shared by the API callbacks, the status handler and the polling
 * task.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Event.Key.Salto.SaltoButtonClickedEvent;
import ag.app.android.Event.Key.Salto.SaltoLockEventMessage;
import ag.app.android.Integration.api.ApiCallbackWithRetry;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.Salto.SaltoKeyHealth;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.oblevex.justinmobile.sdk.ble.JustinBle;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for RoomKeyView, built by injection through the empty constructor; every view call is
 * guarded by isViewAttached because polling callbacks and delayed posts can arrive after
 * detachView.
 */
public final class SaltoKeyPresenter extends BasePresenter<RoomKeyView> {
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public KeyDb keyDb;
    @Inject
    public AGLogger logger;
    @Inject
    public ProminentDisclosureHelper helper;

    /**
     * Set by the MissingSaltoKeys, IssuingSaltoKeys and UnableToFindCheckedInGuest statuses; when
     * SaltoKeysCreated arrives while it is true, the last percentage is shown before the unlock
     * button.
     */
    public boolean issuing;

    /**
     * Remembered so the polling task can repeat the fetch for the same booking.
     */
    public ReservationModel booking;

    public JustinBle justinBle;
    public final Semaphore semaphore = new Semaphore(1);
    /**
     * Holds only the most recently started poll, which is what SaltoKeysCreated cancels.
     */
    public ReFetchSaltoKeyHealth reFetchSaltoKeyHealth = null;

    /**
     * Key id of the created key, set only by the SaltoKeysCreated status.
     */
    public String keyId;

    @Inject
    public SaltoKeyPresenter() {
    }


    @Override
    public void attachView(RoomKeyView view) {
        // Event registration follows the base attach, so events are received only while a view is
        // attached; detachView reverses both.
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call, from the view or from the polling task, reads the cache, issues one API request
     * and handles the answer asynchronously in the callback below.
     */
    public void fetchSaltoKeychainHealth(ReservationModel booking) {
        this.booking = booking;

        User user = preferences.getCurrentUser();
        // A missing user or booking ends the flow here with the no-keys view, and no poll is
        // scheduled.
        if (user == null || booking == null) {
            logger.logE("could not find user or booking for Salto user");
            if (isViewAttached()) {
                getView().showNoKeysFound();
            }
            return;
        }

        String guestId = booking.getGuestId(preferences.getCurrentUser().getUserId());
        SaltoKeyHealth storedSaltoKeyHealth = null;
        try {
            // Cache entries are keyed by "SALTO_KEY" plus the guest id, so guest id g7 is stored
            // under SALTO_KEYg7. Any exception from the lookup leaves the cached value null.
            storedSaltoKeyHealth = (SaltoKeyHealth) keyDb.db.getData(SaltoKeyHealth.class, "SALTO_KEY" + guestId);
        } catch (Exception e) {
            // a failed lookup is treated as having no cached key health
        }
        // Copied into a final local so the anonymous callback can read the cache snapshot taken
        // before the request.
        final SaltoKeyHealth localSaltoKeyHealth = storedSaltoKeyHealth;

        keychainApi.getSaltoKey(user.getUserId(), booking.getGuestId(user.getUserId()), user.getPhoneNumber(), user.getFirstName(), user.getLastName(), booking.getHotelId()).enqueue(new ApiCallbackWithRetry<SaltoKeyHealth>() {
            @Override
            public void onSuccess(SaltoKeyHealth saltoKeyHealth) {
                // A null body or a detached view drops the result without scheduling another poll,
                // which ends polling.
                if (!isViewAttached() || saltoKeyHealth == null) return;

                // A timed-out endpoint leaves the cache and view unchanged and only schedules the
                // next poll.
                if(saltoKeyHealth.getSaltoKeyHealthStatus() != null && saltoKeyHealth.getSaltoKeyHealthStatus().equals("TimedOutEndpoint")) {
                    Log.d("TAGGING", "tryReFetchKeyHealth");
                reFetchSaltoKeyHealth = new ReFetchSaltoKeyHealth();
                    reFetchSaltoKeyHealth.execute();
                } else {

                    // Revoked keys overwrite the cached entry, and the result is handled as a
                    // fresh server result, so polling continues.
                    if ("SaltoKeysRevoked".equals(saltoKeyHealth.getSaltoKeyHealthStatus())) {
                        keyDb.db.clearData("SALTO_KEY" + booking.getGuestId(preferences.getCurrentUser().getUserId()));
                        keyDb.storeSaltoKey(booking.getGuestId(preferences.getCurrentUser().getUserId()), saltoKeyHealth);
                        handleSaltoKeyHealth(saltoKeyHealth, false);
                        return;
                    }

                    // With a cached entry, a different non-null server key id replaces the cache.
                    // Otherwise the cached key is shown and polling stops. A blank cached key id
                    // shows the server result instead.
                    if (localSaltoKeyHealth != null) {
                        // For example, cached id A with server id B stores and shows B and keeps
                        // polling; server id A or null shows cached A with no further poll.
                        if (saltoKeyHealth.getKeyId() != null)
                            if (!saltoKeyHealth.getKeyId().equals(localSaltoKeyHealth.getKeyId())) {
                                keyDb.storeSaltoKey(booking.getGuestId(preferences.getCurrentUser().getUserId()), saltoKeyHealth);
                                handleSaltoKeyHealth(saltoKeyHealth, false);
                                return;
                            }

                        if (!StringUtils.isBlank(localSaltoKeyHealth.getKeyId())) {
                            handleSaltoKeyHealth(localSaltoKeyHealth, true);
                            return;
                        } else {
                            handleSaltoKeyHealth(saltoKeyHealth, false);
                            return;
                        }
                    }

                    // Without a cached entry the server result is stored first, so the next poll
                    // finds it in the cache.
                    keyDb.storeSaltoKey(booking.getGuestId(preferences.getCurrentUser().getUserId()), saltoKeyHealth);
                    handleSaltoKeyHealth(saltoKeyHealth, false);
                }
            }

            @Override
            public void onError(ApiError error) {
                // A failed request shows no keys only when nothing is cached; a cached entry with
                // a key id is shown as a cache result, which stops polling.
                if (localSaltoKeyHealth == null) {
                    logger.logE("could not get health for Salto user with user id: " + user.getUserId() + "and error: " + error.getMessage());
                    if (isViewAttached()) {
                        getView().showNoKeysFound();
                    }
                } else {
                    if(!StringUtils.isBlank(localSaltoKeyHealth.getKeyId()))
                    handleSaltoKeyHealth(localSaltoKeyHealth, true);
                }
            }
        });
    }

    /**
     * Maps a status to view updates and decides whether to poll again. A status not listed in the
     * switch changes nothing on the view but is still followed by a poll when it did not come from
     * the cache.
     */
    private void handleSaltoKeyHealth(SaltoKeyHealth saltoKeyHealth, boolean isFromCache) {
        boolean replaceCount = true;

        // A blank status skips the switch entirely.
        if(!StringUtils.isBlank(saltoKeyHealth.getSaltoKeyHealthStatus())) {
            switch (saltoKeyHealth.getSaltoKeyHealthStatus()) {
                case "MissingSaltoKeys":
                    issuing = true;
                    setSaltoKeyLoadingStatus(saltoKeyHealth.getSaltoKeyHealthStatusPercentage());
                    break;
                case "SaltoKeysRevoked":
                    setSaltoKeyLoadingStatus(saltoKeyHealth.getSaltoKeyHealthStatusPercentage());
                    if (isViewAttached()) {
                        getView().showKeysRevoked();
                    }
                    break;
                case "SaltoKeysCreated":
                    // Clearing replaceCount here is the only way a non-cache result stops the
                    // polling loop.
                    keyId = saltoKeyHealth.getKeyId();
                    replaceCount = false;

                    // Cancels the pending five-second wait so it cannot trigger another fetch
                    // after the key exists.
                    if (reFetchSaltoKeyHealth != null) {
                        reFetchSaltoKeyHealth.cancel(true);
                    }

                    Log.d("TAGGING", "call cancelAsyncTask");

                    // After an issuing phase the final percentage is shown and the button appears
                    // 3000 ms later; otherwise the button appears at once.
                    if (issuing) {
                        setSaltoKeyLoadingStatus(saltoKeyHealth.getSaltoKeyHealthStatusPercentage());
                        issuing = false;

                        new Handler().postDelayed(() -> {
                            // The view is checked again because it may detach during the delay.
                            if (isViewAttached()) getView().showSaltoButton();
                        }, 3000);
                    } else {
                        if (isViewAttached()) getView().showSaltoButton();
                    }
                    break;
                case "IssuingSaltoKeys":
                    issuing = true;
                    setSaltoKeyLoadingStatus(saltoKeyHealth.getSaltoKeyHealthStatusPercentage());
                    break;
                case "NoKeys":
                    if (isViewAttached()) {
                        getView().showNoKeysFound();
                    }
                    break;
                case "UnableToFindCheckedInGuest":
                    issuing = true;
                    setSaltoKeyLoadingStatus(saltoKeyHealth.getSaltoKeyHealthStatusPercentage());
                    break;
            }
        }

        semaphore.release();

        // The inner block starts the next five-second poll for every status except
        // SaltoKeysCreated when the result came from the server.
        if (replaceCount && !isFromCache) {
            {
                Log.d("TAGGING", "tryReFetchKeyHealth");
                reFetchSaltoKeyHealth = new ReFetchSaltoKeyHealth();
                reFetchSaltoKeyHealth.execute();
            }
        }
    }

    /**
     * Forwards the percentage unchanged to the loader on the attached view.
     */
    public void setSaltoKeyLoadingStatus(int keyStatus) {
        if (isViewAttached()) {
            getView().showKeysPercentageLoader(keyStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaltoButtonClickedEventMessage(SaltoButtonClickedEvent e) {
        Log.d("SaltoKeyPresenter", "onSaltoButtonClickedEventMessage: ");
        if (isViewAttached()) {
            getView().startUnlocking();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaltoLockEventMessage(SaltoLockEventMessage saltoLockEventMessage) {
        Log.d("SaltoTest", "SaltoLockEventMessage");

        logger.logI("SaltoKeyService: SaltoLockEventMessage" + saltoLockEventMessage.getLockResult());
        // A blank lock result or a detached view ignores the event; result names not handled below
        // are ignored too.
        if (StringUtils.isBlank(saltoLockEventMessage.getLockResult()) || !isViewAttached())
            return;

        switch (saltoLockEventMessage.getLockResult()) {
            case "PeripheralFound":
                logger.logI("SaltoKeyService: SaltoLockEventMessage: PeripheralFound");
                Log.d("SaltoTest", "showUnlockingDoors");
                if (isViewAttached()) {
                    getView().showUnlockingDoors();
                }
                break;
            case "Success":
                logger.logI("SaltoKeyService: SaltoLockEventMessage: Success");
                JustinResult result = saltoLockEventMessage.getResult();
                Log.d("SaltoTest", "handleUnlockDoorSucces: " + result.toString() + " result: " + result.getOpResult());

                // Op result 3 shows the invalid-key error and 2 shows the unlocked state with
                // vibration; any other value changes nothing on the view.
                if (result.getOpResult() == 3) {
                    showError(Utils.getString(context, R.string.key_invalidKeyError));
                } else if (result.getOpResult() == 2) {
                    Log.d("SaltoTest", "showUnlockingDoors");
                    if (isViewAttached()) {
                        getView().doorUnlocked();
                        getView().vibrate();
                    }
                }
                break;
            case "Failure":
                logger.logI("SaltoKeyService: SaltoLockEventMessage: Failure");
                JustinException justinException = saltoLockEventMessage.getJustinException();
                Log.e("SaltoTest", "exception: " + justinException.getMessage() + " code: " + justinException.getErrorCode());

                logger.logE(String.format("%s: Exception of type %d, reason: %s", "SaltoKeyPresenter", justinException.getErrorCode(), justinException.getMessage()));

                // 502 shows the location prompt, 405, 416, 506 and 507 show the Bluetooth prompt,
                // and 410 and every other code show the unlock error.
                switch (justinException.getErrorCode()) {
                    case 502:
                        Log.e("SaltoTest", "ErrorCode: " + justinException.getErrorCode() + " ErrorMessage: " + justinException.getMessage());
                        if (isViewAttached()) {
                            getView().showNoLocationActive();
                        }
                        break;
                    case 405:
                    case 416:
                    case 506:
                    case 507:
                        // only the Android 12+ Bluetooth permissions are checked; older versions report false
                        boolean hasBluetooth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                && helper.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                                && helper.hasPermission(Manifest.permission.BLUETOOTH_SCAN)
                                && helper.hasPermission(Manifest.permission.BLUETOOTH_ADVERTISE);
                        // hasBluetooth only goes into the log; the Bluetooth prompt is shown
                        // either way.
                        logger.logE("error in Salto Bluetooth ErrorCode: " + justinException.getErrorCode() + " ErrorMessage: " + justinException.getMessage() + "hasBluetooth: " + hasBluetooth);
                        if (isViewAttached()) getView().showNoBluetoothConnection();
                        break;
                    case 410:
                        if (isViewAttached()) {
                            showError("Timeout has been reached");
                        }
                        break;
                    default:
                        showError(Utils.getString(context, R.string.key_invalidKeyError));
                        Log.e("SaltoTest", "ErrorCode: " + justinException.getErrorCode() + " ErrorMessage: " + justinException.getMessage());
                        break;
                }
                break;
        }
    }

    /**
     * Each caller gets the same doorUnlockedError view state, whatever text it passes in.
     */
    public void showError(String errorString) {
        Log.d("SaltoTest", "showUnlockingDoors");
        if (!isViewAttached()) return;
        RoomKeyView view = getView();
        view.doorUnlockedError();
    }

    /**
     * One polling step: sleeps 5000 ms off the main thread, then refetches on the main thread.
     * cancel(true) interrupts the sleep, and a cancelled task runs onCancelled instead of
     * onPostExecute, so a cancelled poll does not fetch again.
     */
    public final class ReFetchSaltoKeyHealth extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(5000); // 5 seconds
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A view that detached during the wait also stops the loop here.
            if (isViewAttached() && !isCancelled()) {
                Log.d("TAGGING", "init ReFetchKeyHealth");
                fetchSaltoKeychainHealth(booking);
            }
        }
    }
}
