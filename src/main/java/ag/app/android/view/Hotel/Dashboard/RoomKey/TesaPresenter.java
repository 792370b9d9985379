/*
 * Drives a hotel room key held with the TESA lock library, from setting up the key chain to
 * opening a door. initTESASetup prepares the library and a cards receiver, then starts
 * initKeyHealthFetch, which uses a cached key chain health or asks the keychain server for one.
 * handleRukoEndpointHealth maps each endpoint status to a loader update, a TESA login, or a card
 * lookup, and for most statuses schedules a ReFetchRukoKeyHealth task that waits and fetches
 * again, forming a polling loop. Login gets a Firebase token, verifies with TESA and activates the
 * endpoint, whose success restarts polling. Once a site card is chosen, startUnlockRukoDoor opens
 * the door and reports the result to the view.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.Key.Tesa.RukoActivateRequest;
import ag.app.android.Model.Key.Tesa.RukoEndpointMessage;
import ag.app.android.Model.Key.Tesa.RukoKeyChainHealth;
import ag.app.android.Model.Key.Tesa.RukoKeyMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.solravex.tesalocklibrary.FireBaseMessagingService;
import com.solravex.tesalocklibrary.LockOpenResponse;
import com.solravex.tesalocklibrary.SiteCard;
import com.solravex.tesalocklibrary.TESALockLib;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class TesaPresenter extends BasePresenter<RoomKeyView> {
    @Inject HotelDb db;
    @Inject KeychainApi keychainApi;
    @Inject Gson gson;
    @Inject Context context;
    @Inject Preferences preferences;
    @Inject KeyDb keyDb;
    @Inject AGLogger logger;
    /**
     * These are counts of seconds. ReFetchRukoKeyHealth sleeps one second per count, so tenSeconds
     * gives a wait of about ten seconds.
     */
    private final int fiveSeconds = 5;
    private final int tenSeconds = 10;
    private final int twentySeconds = 20;
    /**
     * Set by setApplicationContext. initTESASetup, the login path and the card lookups read it, so
     * it must be set before initTESASetup runs.
     */
    private Context applicationContext;
    private ReservationModel booking;
    private int retries = 0;
    /**
     * The pending delay task of the polling loop, or null before the first schedule.
     * handleRukoEndpointHealth replaces it with a new instance each time it schedules a refetch.
     */
    private ReFetchRukoKeyHealth reFetchRukoKeyHealth = null;
    private boolean isReFetchRukoKeyHealthCancelled = true;
    /**
     * Holds the shared TESALockLib.instance once initTESASetup or startUnlockRukoDoor has run;
     * stopScanning does nothing while it is null.
     */
    private TESALockLib lib = null;

    /**
     * Last card list read from the library, overwritten by the cards receiver and by
     * forceFetchRemotely.
     */
    ArrayList<SiteCard> list = new ArrayList<>();

    /**
     * One permit to start with. getSemaphore hands it out, and this class only releases it, after
     * each finished delay and on each EventBus key message.
     */
    private final Semaphore semaphore = new Semaphore(1);
    /**
     * Created and registered in initTESASetup; unregister removes it, and it stays null if setup
     * never ran.
     */
    TESALockLib.CardsChangeReceiver cardsChangeReceiver;

    /**
     * Card chosen by handleSiteCards and used by startUnlockRukoDoor and stopScanning; while null,
     * no unlock starts.
     */
    SiteCard siteCard;

    @Inject
    public TesaPresenter() {
        // Registering here lets the two Subscribe methods receive key messages from construction
        // on, until unregister removes the presenter.
        EventBus.getDefault().register(this);
    }

    /**
     * Waits the given number of seconds, then fetches the key health again.
     */
    public final class ReFetchRukoKeyHealth extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... voids) {
            if (!isCancelled()) {
                Log.d("RoomKeyTest", "ReFetchRukoKeyHealth started");
            }

            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("ReFetchRukoKeyHealth started for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
            }
            try {
                // sleepTime in seconds, passed by the caller
                int sleepTime = voids != null
                        && voids.length > 0
                        ? voids[0] : tenSeconds;
                Log.d("RoomKeyTest", "sleepTime: " + sleepTime);
                // The cancel check runs before each one-second sleep. With a sleepTime of 10, the
                // loop sleeps ten times, so a cancel takes effect within about one second.
                for (int i = 0; i < sleepTime; i++) {
                    Log.d("RoomKeyTest", "sleep");
                    // in case of task is cancelled while sleeping, return immediately
                    if (isCancelled()) {
                        return null;
                    }
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                // cancel(true) interrupts the sleep and ends up here; the method then returns, and
                // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread only for a task that was not cancelled, and only while a
            // view is attached; a detached view ends the polling loop.
            if (isViewAttached()) {
                releaseSemaphore();
                Log.d("TAGGING", "init ReFetchRukoKeyHealth");

                if(preferences != null && preferences.getCurrentUser() != null) {
                    logger.logI("init ReFetchRukoKeyHealth for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
                }

                // Fetches the health again, which can schedule the next task and keeps the loop
                // going.
                initKeyHealthFetch();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d("RoomKeyTest", "onCancelled called");

            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("onCancelled called for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
            }
        }
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public void setBooking(ReservationModel booking) {
        this.booking = booking;
    }

    /**
     * Function to get user unique tesa key chain status from server.
     * @param userId users id
     */
    private void GetTesaKeyChainHealth(String userId, String vendor, String devId, String guestId, String phoneNumber, String hotelId, RukoKeyChainHealth keyChainHealth) {
        // Asks the server for the endpoint state of this user, device, guest and hotel. The last
        // argument is the health the caller already had, used only to decide whether to handle the
        // fresh one.
        keychainApi.getRukoKeyChainHealth(userId, vendor, devId, guestId, phoneNumber, hotelId)
                .enqueue(new ApiCallback<RukoKeyChainHealth>() {
                    @Override
                    public void onSuccess(RukoKeyChainHealth rukoKeyChainHealth) {
                        // Stores the fresh response under a key built from the user id, whatever
                        // its status.
                        keyDb.db.putData(rukoKeyChainHealth, "RUKO_ENDPOINT_HEALTH" + userId);

                        // This checks the health the caller passed in, not the fresh response, so
                        // a fresh response is handled whenever the earlier one was not valid. When
                        // the caller passed null, the fresh response is always handled.
                        if(keyChainHealth == null || !isTESAKeyChainHealthValid(keyChainHealth)) {
                            // initKeyHealthFetch, the only caller, passes a health it just found
                            // not valid, so on that path every fresh response is handled here.
                            handleRukoEndpointHealth(rukoKeyChainHealth, false);
                        }
                        // save the endpoint id unless it is the empty UUID
                        if (rukoKeyChainHealth.getEndpointId() != null
                                && !rukoKeyChainHealth.getEndpointId().equals(new UUID(0, 0).toString())) {
                            String endpointId = rukoKeyChainHealth.getEndpointId();
                            preferences.sharedPreferences.edit()
                                    .putString("RukoEndpointId", preferences.gson.toJson(endpointId)).apply();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isViewAttached()) {
                            getView().showError(Utils.getString(applicationContext, R.string.common_networkNotReachable));
                        }
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse customServerError) {
                        if (isViewAttached()) {
                            getView().showError(Utils.getString(applicationContext, R.string.common_networkNotReachable));
                        }
                    }
                });
    }

    /**
     * Login to tesa with generated verification code.
     */
    private void LogIn(String endPointId, String verificationCode) {
        // With a token already present, the verification step is skipped and the endpoint is
        // activated at once.
        if (!FireBaseMessagingService.hasToken(applicationContext)) {
            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("Logging into TESA for user with phone number:  " + preferences.getCurrentUser().getPhoneNumber());
            }
            // A true response activates the endpoint. A false one is only logged, so the login
            // flow ends there with no retry.
            TESALockLib.requestEmailVerification(applicationContext, endPointId, verificationCode, response -> {
                if (response) {
                    if(preferences != null && preferences.getCurrentUser() != null) {
                        logger.logI("Logging into TESA successfully for user with phone number:  " + preferences.getCurrentUser().getPhoneNumber());
                    }
                    activateRukoEndpoint(endPointId);
                    Log.d("RoomKeyTest", "requestEmailVerification: true");
                } else {
                    Log.e("RoomKeyTest", "requestEmailVerification: false");
                    if(preferences != null && preferences.getCurrentUser() != null) {
                        logger.logI("Logged into TESA failed for user with phone number:  " + preferences.getCurrentUser().getPhoneNumber());
                    }
                }
            });
        } else {
            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("Already logged into TESA for user: " + preferences.getCurrentUser().getUserId());
            }
            activateRukoEndpoint(endPointId);
        }

    }

    /**
     * Call api to activate endpoint on the backend.
     */
    private void activateRukoEndpoint(String endPointId) {
        // Same vendor id as initKeyHealthFetch sends with the health request.
        String vendorId = "AG.User";
        String devId = preferences.getDevId();
        // Reads the current user's id without a null check, so a user must be logged in.
        RukoActivateRequest request = new RukoActivateRequest(vendorId, devId, endPointId, preferences.getCurrentUser().getUserId());

        keychainApi.activateRukoEndpoint(request)
                .enqueue(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        // A successful activation restarts the health polling. On failure
                        // both error callbacks show an error and the flow stops there.
                        initKeyHealthFetch();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isViewAttached()) {
                            getView().showError(Utils.getString(applicationContext, R.string.common_networkNotReachable));
                        }
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse customServerError) {
                        if (isViewAttached()) {
                            getView().showError(Utils.getString(applicationContext, R.string.common_networkNotReachable));
                        }
                    }
                });
    }

    /**
     * Handles the available site cards when already logged into TESA, otherwise starts the login.
     * @param rukoKeyChainHealth current key chain health
     */
    private void checkKeyStatus(RukoKeyChainHealth rukoKeyChainHealth) {
        // Called only for the ActiveKeychainWithIssuedCredential status, after polling was
        // cancelled.
        if(preferences != null && preferences.getCurrentUser() != null) {
            logger.logI(Utils.logWithPhoneNumber(preferences.getCurrentUser(), "Checking key status for tesa"));
        }
        // With a TESA token, the cards stored on the device are used directly; without one, the
        // login flow runs first, and its activation restarts the health fetch.
        if (FireBaseMessagingService.hasToken(applicationContext)) {
            ArrayList<SiteCard> list = TESALockLib.getAvailableCards(applicationContext);
            handleSiteCards(list);
        } else {
            setupVerificationCode(rukoKeyChainHealth.getEndpointId(), rukoKeyChainHealth.getVerificationCode());
        }
    }

    /**
     * Handle keychain status from key server for the on going status of a key.
     * @param rukoKeyChainHealth key chain health to handle
     * @param isCachedResponse whether the health comes from the local cache; no refetch is scheduled then
     */
    private void handleRukoEndpointHealth(RukoKeyChainHealth rukoKeyChainHealth, boolean isCachedResponse) {
        // A detached view drops the health: no loader update and no new refetch.
        if (!isViewAttached()) {
            return;
        }

        if(preferences != null && preferences.getCurrentUser() != null) {
            logger.logI(Utils.logWithPhoneNumber(preferences.getCurrentUser(), "HandleRukoEndpointHealth Status: " + rukoKeyChainHealth.getEndpointStatus()));
        }

        // isKeyStateValid true means keep polling after this status. The cases that set it to
        // false stop the loop and cancel any pending task.
        boolean isKeyStateValid = true;
        // Five seconds stays the delay only for UnableToFindEndpoint; every other case sets its
        // own.
        int sleepTime = fiveSeconds;
        switch (rukoKeyChainHealth.getEndpointStatus()) {
            // The credential is issued, so polling stops and the key moves on to card lookup and
            // an UpdateEndpoint session.
            case "ActiveKeychainWithIssuedCredential":
                isKeyStateValid = false;
                sleepTime = tenSeconds;
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                if(preferences.getCurrentUser() != null && preferences.getCurrentUser().getPhoneNumber() != null) {
                    logger.logI(Utils.logWithPhoneNumber(preferences.getCurrentUser(), "got ActiveKeychainWithIssuedCredential for tesa"));
                }
                cancelAsyncTask();
                checkKeyStatus(rukoKeyChainHealth);
                postDoorUnlockSession("UpdateEndpoint");
                break;
            // The endpoint is known but may need a login. Without a token, polling stops and the
            // login flow runs; its activation success restarts the fetch.
            case "ReceivedEndpoint":
                sleepTime = tenSeconds;
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                postDoorUnlockSession("SetupEndpoint");

                // This case and the next check the token with the injected context, while
                // checkKeyStatus and LogIn use applicationContext.
                Context context = this.context;
                if(!FireBaseMessagingService.hasToken(context)) {
                    // Login to tesa before doing anything else.
                    isKeyStateValid = false;
                    cancelAsyncTask();
                    setupVerificationCode(rukoKeyChainHealth.getEndpointId(), rukoKeyChainHealth.getVerificationCode());
                }
                break;
            // Unlike ReceivedEndpoint, this starts the login without cancelling polling, so the
            // refetch is still scheduled ten seconds later.
            case "ActiveKeychainMissingCredentials":
                sleepTime = tenSeconds;
                context = this.context;
                if(!FireBaseMessagingService.hasToken(context)) {
                    setupVerificationCode(rukoKeyChainHealth.getEndpointId(), rukoKeyChainHealth.getVerificationCode());
                }
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                break;
            // An active chain without an issued credential yet; polling continues every ten
            // seconds.
            case "ActiveKeychain":
                sleepTime = tenSeconds;
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                break;
            case "UnableToFindEndpoint":
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                break;
            // Takes the delay from the server response and leaves the loader as it is. A delay of
            // zero or less makes the loop in doInBackground skip all sleeps, so the refetch
            // follows at once.
            case "TimedOutEndpoint":
                sleepTime = rukoKeyChainHealth.getRequestDelay();
                break;
            case "TerminatedEndpoint":
                sleepTime = tenSeconds;
                getView().showKeysPercentageLoader(rukoKeyChainHealth.getEndpointStatusPercentage());
                break;
            default:
                // dismiss loader when no state is matched
                getView().showKeysPercentageLoader(0);
                sleepTime = tenSeconds;
                break;
        }

        // A cached health only arrives from initKeyHealthFetch with the issued-credential status,
        // which already clears isKeyStateValid, so no refetch is scheduled from the cache.
        if (isKeyStateValid && !isCachedResponse) {
            Log.d("RoomKeyTest", "call reFetchRukoKeyHealth");

            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("call reFetchRukoKeyHealth for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
            }
            // An AsyncTask can execute only once, so each schedule needs a new instance. Any
            // earlier task is cancelled before its reference is replaced here.
            cancelAsyncTask();
            this.reFetchRukoKeyHealth = new ReFetchRukoKeyHealth();
            Log.d("RoomKeyTest", "status: " + this.reFetchRukoKeyHealth.getStatus());

            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI("reFetchRukoKeyHealth for user with phone number: " + preferences.getCurrentUser().getPhoneNumber() + " with status: " + this.reFetchRukoKeyHealth.getStatus());
            }
            // sleepTime reaches doInBackground as voids[0]; for ActiveKeychain the next fetch
            // starts after about ten seconds.
            this.reFetchRukoKeyHealth.execute(sleepTime);
            this.isReFetchRukoKeyHealthCancelled = false;
        }
    }

    /**
     * Cancels the refetch async task.
     */
    public void cancelAsyncTask() {
        // Before the first schedule, nothing happens. Cancelling a finished task has no effect,
        // and cancelling a sleeping one interrupts it.
        if (this.reFetchRukoKeyHealth != null) {
            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI(Utils.logWithPhoneNumber(preferences.getCurrentUser(), "Cancelling asyncTask"));
            }
            this.isReFetchRukoKeyHealthCancelled = true;
            this.reFetchRukoKeyHealth.cancel(true);
        }
    }

    /**
     * Takes the first site card and starts unlocking; with none yet, fetches the cards the TESA
     * service holds for the device.
     *
     * @param list card list.
     */
    private void handleSiteCards(ArrayList<SiteCard> list) {

        // An empty list starts a remote refresh. The loop below then does nothing, and the refresh
        // callback calls this method again with the cards it gets.
        if(list.isEmpty()) {
            if(preferences != null && preferences.getCurrentUser() != null) {
                logger.logI(Utils.logWithPhoneNumber(preferences.getCurrentUser(), "TESA list of cards empty"));
            }
            forceFetchRemotely();
        }

        // Only the first card is used; any further cards are ignored because of the break.
        for (SiteCard retrieveSiteCard : list) {
            siteCard = retrieveSiteCard;
            if(!isViewAttached()) {
                return;
            }
            // The view starts the unlock flow, which can then call startUnlockRukoDoor with the
            // card chosen here.
            getView().startUnlocking();
            break;
        }
    }

    public Semaphore getSemaphore() {
        return semaphore;
    }

    public void stopScanning() {
        // Scanning is stopped only after the library is set up and a card has been chosen.
        if(lib != null && siteCard != null) {
            lib.stopScanning(context);
        }
    }

    /**
     *
     * Initialises the TESA lib and registers the cards change receiver.
     * It also starts the key health fetch.
     *
     */
    public void initTESASetup() {
        // Reads the current user without a null check, so a user must be logged in before setup.
        logger.logI("Init TESA for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());

        TESALockLib.refreshFlags(applicationContext);

        // The library instance is a shared static field, created once and reused here, in
        // startUnlockRukoDoor and in unregister.
        if (TESALockLib.instance == null) {
            TESALockLib.instance = new TESALockLib(applicationContext);
        }
        this.lib = TESALockLib.instance;

        // The receiver only refreshes the list field and logs the first card; it does not pick a
        // card or start unlocking.
        cardsChangeReceiver = new TESALockLib.CardsChangeReceiver() {
            @Override
            public void onCardsChanged() {
                list = TESALockLib.getAvailableCards(context);
                if (preferences != null && preferences.getCurrentUser() != null && !list.isEmpty()) {
                    logger.logI("TESA OnCardsChange for user with phone number: " + preferences.getCurrentUser().getPhoneNumber() + " with following cards: " + gson.toJson(list.get(0)));
                }
            }
        };

        TESALockLib.uploadStoredReports(applicationContext);
        IntentFilter filter = new IntentFilter("8U74ZCwQ2SaYnRJfR");
        // Registered on the local broadcast manager of applicationContext; unregister removes it
        // from the same manager.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(cardsChangeReceiver
                , filter);
        // Setup ends by starting the health fetch, and with it the polling loop.
        initKeyHealthFetch();
    }

    public void forceFetchRemotely() {
        try {
            // Any exception thrown while starting the refresh is printed and dropped.
            TESALockLib.refreshCardsRemotely(context, new TESALockLib.onRefreshCardsRemotely() {
                @Override
                public void onRefresh() {
                    list = TESALockLib.getAvailableCards(applicationContext);
                    if (preferences != null && preferences.getCurrentUser() != null) {
                        logger.logI("Tesa checking SiteCards for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
                    }
                    // A null or empty result ends the lookup with no retry and no view update.
                    if (list != null && !list.isEmpty()) {
                        handleSiteCards(list);
                    }
                }

                @Override
                public void onError(String message) {
                    logger.logE(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Init the fetch of key status from server.
     */
    private void initKeyHealthFetch() {
        // Needs a current user, a booking set through setBooking and a guest for that user in the
        // booking; these values are read without null checks.
        User user = preferences.getCurrentUser();
        String devId = preferences.getDevId();
        GuestModel guest = getBooking().getGuestByUserId(user.getUserId());
        RukoKeyChainHealth rukoKeyChainHealth = keyDb.getRukoKeyChainHealth(user.getUserId());

        // A cached issued-credential health skips the network call. Any other cached status, or
        // none, asks the server and passes the cached value along.
        if(isTESAKeyChainHealthValid(rukoKeyChainHealth)) {
            handleRukoEndpointHealth(rukoKeyChainHealth, true);
        } else {
            GetTesaKeyChainHealth(
                    user.getUserId(),
                    "AG.User",
                    devId,
                    guest.Id,
                    user.getPhoneNumber(),
                    getBooking().getHotelId(),
                    rukoKeyChainHealth);
        }

    }

    /**
     * Return is keychain health status is valid.
     * @see RukoKeyChainHealth
     *
     * @param rukoKeyChainHealth rukoKeyChainHealth, the stored one is used when null
     * @return isValid
     */
    private boolean isTESAKeyChainHealthValid(RukoKeyChainHealth rukoKeyChainHealth) {
        // A null argument falls back to the health stored for the current user.
        if (rukoKeyChainHealth == null) {
            User user = preferences.getCurrentUser();
            rukoKeyChainHealth = keyDb.getRukoKeyChainHealth(user.getUserId());
        }

        // Valid means exactly the ActiveKeychainWithIssuedCredential status; any other status, or
        // no stored health, is not valid.
        return rukoKeyChainHealth != null
                && rukoKeyChainHealth.getEndpointStatus().equals("ActiveKeychainWithIssuedCredential");
    }

    /**
     * Get current booking.
     */
    public ReservationModel getBooking() {
        return booking;
    }

    /**
     * Start the procedure of unlocking ruko door.
     * @param activity activity of current caller.
     */
    public void startUnlockRukoDoor(Activity activity) {
        try {
            // Without a chosen card, the call returns with no view update.
            if (siteCard != null) {
                if (!isViewAttached()) {
                    return;
                }
                Log.d("RoomKeyTest", "startUnlockRukoDoor ");

                if(preferences != null && preferences.getCurrentUser() != null) {
                    logger.logI("startUnlockRukoDoor for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
                    logger.logI("Tesa SiteCards for user with phone number: " + preferences.getCurrentUser().getPhoneNumber() + " " + siteCard);
                }

                // The view is told the key is ready before the door is opened.
                getView().TesaKeyReady();
                if (TESALockLib.instance == null) {
                    TESALockLib.instance = new TESALockLib(activity);
                }
                lib = TESALockLib.instance;
                // openDoor takes applicationContext, while a missing library instance is built
                // from the activity.
                lib.openDoor(applicationContext, siteCard, (doorName, result, lockMessage) ->
                        handleUnlockResult(activity, doorName, result, lockMessage));
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void releaseSemaphore() {
        Log.d("RoomKeyTest", "releaseSemaphore");
        // Each call adds a permit, so calls that outnumber acquires leave the count above one.
        semaphore.release();
    }

    /**
     * Handles result of unlocking procedure of ruko door.
     * @param activity activity used to run the handling on the UI thread.
     * @param doorName name of door.
     * @param result result of unlock procedure. @see RESULT
     * @param lockMessage return LockMessage item. @see LockMessage
     */
    private void handleUnlockResult(Activity activity, String doorName, TESALockLib.RESULT result, LockOpenResponse.LockMessage lockMessage) {
        // A null activity drops the result, and the view gets neither success nor error.
        if(activity != null) {
            activity.runOnUiThread(() -> {

                Log.d("RoomKeyTest", "lockMessage.name(): " + lockMessage.name() + " - lockMessage.toString(): " + lockMessage);

                if (!isViewAttached()) {
                    return;
                }

                // Only COMPLETED reports success; every other result, including unknown ones,
                // reports doorUnlockedError.
                switch (result) {

                    case ALL_DOORS_IN_RANGE_HAVE_FAILED:
                        getView().doorUnlockedError();
                        Log.d("RoomKeyTest", "ALL_DOORS_IN_RANGE_HAVE_FAILED");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + "  ALL_DOORS_IN_RANGE_HAVE_FAILED  With lockMessage: " + lockMessage
                            );                        }
                        break;

                    case NO_DOORS_IN_RANGE:
                        getView().doorUnlockedError();
                        Log.d("RoomKeyTest", "NO_DOORS_IN_RANGE");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + " NO_DOORS_IN_RANGE With lockMessage: " + lockMessage);
                        }
                        break;

                    case INCOMPLETE:
                        getView().doorUnlockedError();
                        Log.d("RoomKeyTest", "INCOMPLETE");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + " INCOMPLETE With lockMessage: " + lockMessage);
                        }
                        break;

                    case COMPLETED:
                        getView().doorUnlocked();
                        Log.d("RoomKeyTest", "COMPLETED");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + " COMPLETED With lockMessage: " + lockMessage);
                        }
                        break;

                    case FAILED:
                        getView().doorUnlockedError();
                        Log.d("RoomKeyTest", "FAILED");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + " FAILED With lockMessage: " + lockMessage);
                        }
                        break;
                    default:
                        getView().doorUnlockedError();
                        Log.d("RoomKeyTest", "default");

                        if(preferences != null && preferences.getCurrentUser() != null) {
                            logger.logI("Tesa unlock door for user with phone number: " + preferences.getCurrentUser().getPhoneNumber()
                                    + " default With lockMessage: " + lockMessage);
                        }
                        break;
                }
            });
        }
    }

    /**
     * EventBus delivers this on the main thread. Both key messages free the semaphore, drop any
     * pending delay and fetch the health at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRukoEndpointMessage(RukoEndpointMessage message) {
        Log.d("RoomKeyTest", "onRukoEndpointMessage");
        releaseSemaphore();
        cancelAsyncTask();
        initKeyHealthFetch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRukoKeyMessage(RukoKeyMessage message) {
        releaseSemaphore();
        cancelAsyncTask();
        initKeyHealthFetch();
    }

    /**
     * Unregister all the broadcast receivers.
     */
    public void unregister() {
        // Stops the two Subscribe methods from receiving further messages.
        EventBus.getDefault().unregister(this);
        TESALockLib.refreshFlags(context);
        if (TESALockLib.instance == null) {
            TESALockLib.instance = new TESALockLib(context);
        }
        // After the branch above the instance is set, so only a registered receiver decides
        // whether to unregister.
        if (TESALockLib.instance != null && cardsChangeReceiver != null) {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(cardsChangeReceiver);
        }
    }

    /**
     * Posts the door unlock session through the view.
     * @param sessionName name of session
     */
    private void postDoorUnlockSession(String sessionName) {
        // Skipped while no view is attached, so the session is not posted then.
        if (isViewAttached()) {
            getView().postDoorUnlockSession(sessionName);
        }
    }

    /**
     * Fetches the firebase token of the tesa project, saves it in the TESA lib and then logs into TESA.
     * @param endPointId endpoint id used for the login
     * @param verificationCode verification code used for the login
     */
    private void setupVerificationCode(String endPointId, String verificationCode) {
        // Uses the token of the Firebase app named tesa rather than the default one, so that app
        // must be initialised first.
        FirebaseMessaging instance = FirebaseApp.getInstance("tesa")
                .get(FirebaseMessaging.class);

        if(preferences != null && preferences.getCurrentUser() != null) {
            logger.logI("Logging into firebase for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
        }

        // A failure goes to TesaTokenFailureListener and stops the login; only a success continues
        // to LogIn.
        instance.getToken()
                .addOnFailureListener(new TesaTokenFailureListener())
                .addOnSuccessListener(token -> {
                    Log.d("FirebaseApp", "Token of secondary project received");

                    if(preferences != null && preferences.getCurrentUser() != null) {
                        logger.logI("Logged into firebase successfully for user with phone number: " + preferences.getCurrentUser().getPhoneNumber());
                    }
                    // The token is saved before LogIn runs, and LogIn chooses its path by whether
                    // the library holds a token.
                    TESALockLib.saveToken(applicationContext, token);
                    LogIn(endPointId, verificationCode);
                });
    }
}
