/*
 * Drives the room-key screen for one reservation. It first shows a cached key chain that already
 * has an issued credential, then asks the keychain API for the endpoint's health and reacts to the
 * returned status. handleFetchedDormaKabaEndpointHealth turns each status into one of these: a
 * view update, an endpoint registration, a backend synchronization, key activation, or a delayed
 * re-poll. The re-poll goes through ReFetchDormaKabaKeyChain, which calls fetchDormaKabaKeyChain
 * again after a wait. Event-bus subscribers are registered in attachView and unregistered in
 * detachView; they restart the lookup when the key service reports a change, and they report
 * successful unlocks to the API. The fields booking and user are set by getDormaKabaKey, so it
 * must run before fetchDormaKabaKeyChain or getKeyFileByGuestId read them.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.DormaKaba.DormaKabaErrorMessageEvent;
import ag.app.android.Event.Key.DormaKaba.DormaKabaKeySynchronizedMessage;
import ag.app.android.Event.Key.DormaKaba.DormaKabaReaderConnectEvent;
import ag.app.android.Event.Key.DormaKaba.DormaKabaUnlockingStatusEvent;
import ag.app.android.Event.Key.DormaKaba.UnregisteredDormaKabaEndpointEvent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackWithRetry;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyChain;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyCreatedMessage;
import ag.app.android.Model.Key.DormaKaba.GuestCheckIn;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileMetaValue;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.quadarix.mapssdk.Utils;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public final class DormaKabaKeyPresenter extends BasePresenter<RoomKeyView> {
    @Inject
    public Gson gson;
    @Inject
    public KeyDb keyDb;
    @Inject
    public Preferences preferences;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public Context context;
    /**
     * Counts backend synchronizations attempted while the chain reports an issued credential but
     * no matching local key file exists; it is reset in attachView and on an unregistered-endpoint
     * event.
     */
    public int handledEndpointSynchronizationCounter;
    /**
     * True while an endpoint is being set up or synchronized; when the key file then appears, the
     * presenter waits 3 seconds and looks up the key once more instead of activating it at once.
     */
    public boolean issuing;
    public ReservationModel booking;
    public AeroGuestApplication aeroGuestApplication;
    public User user;
    /**
     * Single-permit semaphore; a permit is released at the end of each
     * handleFetchedDormaKabaEndpointHealth call.
     */
    public final Semaphore semaphore = new Semaphore(1);
    /**
     * Holds only the most recently started re-poll, because startFetchEndpointHealthTask replaces
     * it; cancelAsyncTask therefore reaches only that task.
     */
    public ReFetchDormaKabaKeyChain reFetchDormaKabaKeyChain = null;

    @Inject
    public DormaKabaKeyPresenter() {

    }

    public final void cancelAsyncTask() {
        // cancel(true) interrupts the sleeping background thread, and onPostExecute also checks
        // isCancelled, so a cancelled task never calls fetchDormaKabaKeyChain.
        if (reFetchDormaKabaKeyChain != null)
            reFetchDormaKabaKeyChain.cancel(true);
    }

    @Override
    public final void detachView() {
        super.detachView();
        // Deactivates every key held by the key service, when the service exists, and then stops
        // bus delivery to this presenter.
        if (aeroGuestApplication.dormaKabaKeyService != null)
            aeroGuestApplication.dormaKabaKeyService.deactivateAllKeys();
        EventBus.getDefault().unregister(this);
    }

    public final void fetchDormaKabaKeyChain() {
        String devId = preferences.getDevId();
        // The cached chain is read before the request, so both callbacks compare against the state
        // at call time rather than the freshly stored response.
        final DormaKabaKeyChain dormaKabaKeyChainDb = keyDb.getDormaKabaChainInfo(user.getUserId());

        keychainApi.getDormaKabaKeyChainHealth(
                user.getUserId(),
                "AG.User",
                devId,
                booking.getGuestId(preferences.getCurrentUser().getUserId()),
                booking.getId(),
                user.getPhoneNumber(),
                booking.getHotelId()).enqueue(new ApiCallbackWithRetry<DormaKabaKeyChain>() {
            @Override
            public void onSuccess(DormaKabaKeyChain dormaKabaKeyChain) {
                // A response that arrives after the view is detached is dropped without caching
                // it.
                if (!isViewAttached()) {
                    return;
                }
                // A timed-out endpoint is not cached; the server-supplied delay is used to poll
                // again.
                if (dormaKabaKeyChain != null
                        && dormaKabaKeyChain.getEndpointStatus() != null
                        && dormaKabaKeyChain.getEndpointStatus().equals("TimedOutEndpoint")) {

                    startFetchEndpointHealthTask(dormaKabaKeyChain.getRequestDelay());

                } else {
                    // Any other response is stored under the user's endpoint key, even when it is
                    // null; a null chain stops the handling after this step.
                    keyDb.db.putData(dormaKabaKeyChain, "DORMA_KABA_ENDPOINT_INFO" + user.getUserId());
                    if (dormaKabaKeyChain != null) {
                        preferences.setDormaKabaEndpointId(dormaKabaKeyChain.getEndpointId());
                        Log.d("DormaKabaTest", "getDormaKabaKey api response dormaKabaKeyChain: " + gson.toJson(dormaKabaKeyChain));
                        // When the cached chain already had an issued credential, getDormaKabaKey
                        // has already handled it from the cache, so the fresh chain is not handled
                        // a second time.
                        if (dormaKabaKeyChainDb != null && "ActiveKeychainWithIssuedCredential".equals(dormaKabaKeyChainDb.getEndpointStatus()))
                            return;
                        handleFetchedDormaKabaEndpointHealth(dormaKabaKeyChain, false);
                    }
                }
            }

            @Override
            public void onError(ApiError apiError) {
                Log.d("DormaKabaTest", "getDormaKabaKey apiError: " + apiError.getMessage());
                // With a cached chain the screen keeps what the cache produced; only with no cache
                // does a failed request show the empty state.
                if (dormaKabaKeyChainDb == null) {
                    showNoKeysFound();
                }
            }
        });
    }

    /**
     * Entry point for a reservation: it stores booking and user for all later callbacks. A missing
     * user or booking, or a blank device id, ends at the empty state without any request. An
     * issued cached chain is handled with fromCache true, which schedules no re-poll, and the
     * network fetch still follows.
     */
    public final void getDormaKabaKey(ReservationModel booking) {
        this.booking = booking;
        user = preferences.getCurrentUser();
        String devId = preferences.getDevId();
        if (user == null || booking == null || StringUtils.isBlank(devId)) {
            showNoKeysFound();
            return;
        }

        DormaKabaKeyChain dormaKabaKeyChainDb = keyDb.getDormaKabaChainInfo(user.getUserId());
        if (dormaKabaKeyChainDb != null
                && "ActiveKeychainWithIssuedCredential".equals(dormaKabaKeyChainDb.getEndpointStatus())) {
            handleFetchedDormaKabaEndpointHealth(dormaKabaKeyChainDb, true);
        }
        fetchDormaKabaKeyChain();
    }

    /**
     * Finds the SDK key file for the current guest: the guest's check-in gives a booking id
     * number, and the first DEPLOYED file with a metadata string equal to it is returned.
     * Otherwise it returns null, including when the check-ins are empty, the key service is
     * absent, the file list is empty or the SDK throws.
     */
    public final TelmerexNeonFile getKeyFileByGuestId(DormaKabaKeyChain dormaKabaKeyChain) {
        TelmerexNeonFile keyFile = null;

        if (booking == null || user == null || dormaKabaKeyChain.getCheckIns() == null || dormaKabaKeyChain.getCheckIns().isEmpty())
            return keyFile;

        GuestModel guestModel = booking.getGuestByUserId(user.getUserId());
        // Check-ins are keyed by the guest model's Id, not by the user id.
        GuestCheckIn guestCheckIn = dormaKabaKeyChain.getCheckIns().get(guestModel.Id);

        if (guestCheckIn != null) {
            DormaKabaKeyService dormaKabaKeyService =
                    aeroGuestApplication.dormaKabaKeyService;
            String bookingId = guestCheckIn.getBookingIdNumber();
            if (dormaKabaKeyService != null) {
                try {
                    ArrayList<TelmerexNeonFile> fileList = dormaKabaKeyService.mManager.getAllFiles();
                    if (fileList.size() > 0) {
                        for (TelmerexNeonFile currentKeyFile : fileList) {
                            Log.d("DormaKabaTest", "TelmerexNeonFile: " + dormaKabaKeyService.gson.toJson(currentKeyFile));
                            if (currentKeyFile == null) continue;

                            if (currentKeyFile.getMetaData() != null
                                    && !currentKeyFile.getMetaData().isEmpty()) {

                                // A deployed file whose metadata holds the booking id is the guest's key.
                                for (TelmerexNeonFileMetaValue metaValue : currentKeyFile.getMetaData().values()) {
                                    Log.d("DormaKabaTest", "getStringValue: " + metaValue.getStringValue());
                                    if (metaValue.getStringValue().equals(bookingId)) {
                                        // A matching file that is not yet DEPLOYED is skipped, and
                                        // the scan moves on to the remaining metadata and files.
                                        if (currentKeyFile.getFileState().equals(TelmerexNeonFileState.DEPLOYED)) {
                                            return currentKeyFile;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("DormaKabaTest", "List of TelmerexNeonFile is null or empty");
                    }

                } catch (TelmerexMobileSdkException e) {
                    Log.d("DormaKabaTest", "getDormaKabaKeyToActivate Failed: " + e.getLocalizedMessage());
                }
            }
        }

        return keyFile;
    }

    /**
     * Maps the endpoint status to a reaction. Unless a branch clears
     * callStartFetchEndpointHealthTask, a re-poll follows after delay seconds; fromCache
     * suppresses it. For example, "UnableToFindEndpoint" at 40 percent shows a 40 percent loader
     * and polls again after 5 seconds. A blank or unknown status only polls again after 5 seconds.
     */
    public final void handleFetchedDormaKabaEndpointHealth(DormaKabaKeyChain dormaKabaKeyChain, boolean fromCache) {
        int delay = 5;
        boolean callStartFetchEndpointHealthTask = true;
        Log.d("DormaKabaTest", "handleFetchedDormaKabaKeyChain dormaKabaKeyChain: " + gson.toJson(dormaKabaKeyChain));
        if (!StringUtils.isBlank(dormaKabaKeyChain.getEndpointStatus())) {
            switch (dormaKabaKeyChain.getEndpointStatus()) {
                case "RevokedKey":
                    // The revoked state is shown, but polling continues, so a later status can
                    // replace it.
                    if (isViewAttached()) getView().showKeysRevoked();
                    break;
                case "UnableToFindEndpoint":
                case "ActiveKeychainMissingCredentials":
                    setDormaKabaKeyLoadingStatus(dormaKabaKeyChain.getEndpointStatusPercentage());
                    break;
                case "TerminatedEndpoint":
                case "ActiveKeychain":
                    // Both statuses show the empty state and keep polling.
                    showNoKeysFound();
                    break;
                case "ReceivedEndpoint":
                    // Marks issuing and registers the endpoint id with the application. No re-poll
                    // is scheduled here; the lookup restarts from the bus subscribers.
                    issuing = true;
                    if (isViewAttached()) getView().postDoorUnlockSession("SetupEndpoint");
                    setDormaKabaKeyLoadingStatus(dormaKabaKeyChain.getEndpointStatusPercentage());
                    aeroGuestApplication.registerDormaKabaEndpoint(dormaKabaKeyChain.getEndpointId());
                    callStartFetchEndpointHealthTask = false;
                    break;
                case "TimedOutEndpoint":
                    // The server's delay replaces the default; a delay of 0 becomes 5 seconds in
                    // startFetchEndpointHealthTask.
                    delay = dormaKabaKeyChain.getRequestDelay();
                    break;
                case "ActiveKeychainWithIssuedCredential":
                    TelmerexNeonFile keyFile = getKeyFileByGuestId(dormaKabaKeyChain);
                    Log.d("DormaKabaTest", "handleFetchedDormaKabaKeyChain keyFile: " + gson.toJson(keyFile));
                    // An issued credential ends this polling path, so any pending re-poll is
                    // cancelled before deciding what to do.
                    cancelAsyncTask();
                    if (keyFile != null) {
                        // Trace after an issue: this pass clears issuing and schedules
                        // getDormaKabaKey in 3 seconds. That pass finds the cached issued chain
                        // with issuing false and takes the activation branch.
                        if (issuing) {
                            issuing = false;
                            setDormaKabaKeyLoadingStatus(dormaKabaKeyChain.getEndpointStatusPercentage());
                            if (isViewAttached()) {
                                new Handler().postDelayed(() -> {
                                    // Re-fetching the key chain to try again.
                                    getDormaKabaKey(booking);
                                }, 3000);
                            }
                            callStartFetchEndpointHealthTask = false;
                        } else {
                            // Activates the found file in the key service and switches the view to
                            // unlocking.
                            aeroGuestApplication.dormaKabaKeyService.activateKey(keyFile);
                            getView().startUnlocking();
                            callStartFetchEndpointHealthTask = false;
                        }
                    } else {
                        // Each missing file triggers one synchronization: the counter runs from 1
                        // to 6 with a sync each time, and on the seventh miss 7 > 6 shows the
                        // empty state instead.
                        handledEndpointSynchronizationCounter++;
                        if (handledEndpointSynchronizationCounter > 6) {
                            callStartFetchEndpointHealthTask = false;
                            showNoKeysFound();
                        } else {
                            issuing = true;
                            // A fixed 75 percent is shown while synchronizing, whatever percentage
                            // the chain carries.
                            setDormaKabaKeyLoadingStatus(75);
                            Log.d("DormaKabaTest", "call synchronizeDormaKabaKeyChain");
                            if (isViewAttached()) getView().postDoorUnlockSession("UpdateEndpoint");
                            if (aeroGuestApplication.dormaKabaKeyService != null)
                                aeroGuestApplication.dormaKabaKeyService.synchronizeWithBackend();
                            callStartFetchEndpointHealthTask = false;
                        }
                    }
                    break;
            }
        }

        // Runs after every status, including the blank-status case, before any re-poll is started.
        semaphore.release();

        if (callStartFetchEndpointHealthTask && !fromCache) {
            startFetchEndpointHealthTask(delay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDormaKabaErrorMessageEvent(DormaKabaErrorMessageEvent event) {
        Log.d("DormaKabaTest", "onDormaKabaErrorMessageEvent");

        if (!isViewAttached()) return;

        // The no-internet message needs three things: the error is a backend communication error
        // and the device reports no connection. Every other error shows the empty state.
        if (event.getBackendCommunicationError() != null &&
                event.getBackendCommunicationError().equals(TelmerexMobileSdkErrorReason.SdkError.BACKEND_COMMUNICATION_ERROR) &&
                !ConnectivityUtils.isConnected(context)) {
            if (isViewAttached()) getView().showNoInternetFound();
        } else {
            showNoKeysFound();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDormaKabaKeyCreatedMessage(DormaKabaKeyCreatedMessage message) {
        Log.d("DormaKabaTest", "onDormaKabaKeyCreatedMessage");

        if (!isViewAttached()) return;

        // A newly created key restarts the whole lookup; any pending re-poll is cancelled first so
        // two fetches do not overlap.
        cancelAsyncTask();
        getDormaKabaKey(booking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDormaKabaKeySynchronized(DormaKabaKeySynchronizedMessage message) {
        Log.d("DormaKabaTest", "onDormaKabaKeySynchronized");

        if (!isViewAttached()) return;

        // After synchronization issuing is still true, so if the key file is now found, the next
        // handling takes the 3-second delayed path.
        cancelAsyncTask();
        getDormaKabaKey(booking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDormaKabaReaderConnectEvent(DormaKabaReaderConnectEvent event) {

        if (!isViewAttached()) return;

        // Switches the view to its unlocking-doors state once a reader connection is reported.
        if (isViewAttached()) getView().showUnlockingDoors();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDormaKabaUnlockingStatusEvent(DormaKabaUnlockingStatusEvent event) {

        if (!isViewAttached() || event == null) return;

        if (event.isAccessGranted()) {
            if (isViewAttached()) {
                getView().doorUnlocked();
                getView().vibrate();
                // The endpoint id reported to the API is read from preferences through
                // getEndpointId.
                String dormaKabaEndpointId = preferences.getEndpointId();
                ArrayList<String> roomNumbers = new ArrayList<>();
                // The room list is either empty or holds the single room number of the booking.
                if (booking.getRoom() != null) roomNumbers.add(booking.getRoom().getNumber());
                try {
                    // Joda parses both booking dates, and their day, month and year are passed
                    // separately. A parse failure, or any other exception, skips the report, but
                    // the view has already shown the unlock.
                    DateTime startDate = DateTime.parse(booking.getStartDate());
                    DateTime endDate = DateTime.parse(booking.getEndDate());
                    int sd = startDate.getDayOfMonth();
                    int sm = startDate.getMonthOfYear();
                    int sy = startDate.getYear();
                    int ed = endDate.getDayOfMonth();
                    int em = endDate.getMonthOfYear();
                    int ey = endDate.getYear();
                    // The unlock report is fire-and-forget; failures are only logged and do not
                    // change the view.
                    keychainApi.doorUnlocked(
                            booking.getHotelId(),
                            dormaKabaEndpointId,
                            booking.getGuestId(preferences.getCurrentUser().getUserId()),
                            roomNumbers,
                            "DormaKaba",
                            "Unknown",
                            sy,
                            sm,
                            sd,
                            ey,
                            em,
                            ed
                    ).enqueue(new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {

                        }

                        @Override
                        public void onError(ApiError error) {
                            Log.e("DormaKabaKeyPresenter", "", error);
                        }

                        @Override
                        public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                            Log.e("DormaKabaKeyPresenter", "", serverErrorResponse);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            event.getErrorMessage();
            // A denied access shows the unlock error; the event's error message is read but not
            // used.
            if (isViewAttached()) getView().doorUnlockedError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnregisteredDormaKabaEndpointEvent(UnregisteredDormaKabaEndpointEvent event) {
        Log.d("DormaKabaTest", "onUnregisteredDormaKabaEndpointEvent");

        if (!isViewAttached()) return;

        cancelAsyncTask();
        // The counter is reset, so a re-registered endpoint gets the full six synchronization
        // attempts again.
        handledEndpointSynchronizationCounter = 0;
        getDormaKabaKey(booking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refetchEndpointHealth(DormaKabaUnlockingStatusEvent event) {
        if (!isViewAttached()) return;
        cancelAsyncTask();
        getDormaKabaKey(booking);
    }

    public final void setDormaKabaKeyLoadingStatus(int endpointStatusPercentage) {
        // Shows the given percentage on the loader; nothing happens while detached.
        if (isViewAttached()) getView().showKeysPercentageLoader(endpointStatusPercentage);
    }

    public final void showNoKeysFound() {
        if (!isViewAttached()) return;

        getView().showNoKeysFound();
    }

    public final void startFetchEndpointHealthTask(int delay) {
        Log.d("DormaKabaTest", "tryReFetchKeyHealth");
        reFetchDormaKabaKeyChain = new ReFetchDormaKabaKeyChain();

        // A zero delay becomes 5 seconds, so a server delay of 0 still waits 5 seconds rather than
        // polling at once; a new task is created each time because an AsyncTask can run only once.
        if (delay == 0) delay = 5;
        reFetchDormaKabaKeyChain.execute(delay);
    }

    @Override
    public final void attachView(RoomKeyView view) {
        super.attachView(view);
        // The counter is reset for each attached view before bus events start arriving through the
        // registration.
        handledEndpointSynchronizationCounter = 0;
        EventBus.getDefault().register(this);
    }

    /** Waits the given number of seconds, then fetches the key chain health again. */
    public final class ReFetchDormaKabaKeyChain extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            try {
                // The delay is given in seconds: an argument of 5 sleeps 5000 ms. An interrupt
                // from cancel(true) ends the sleep early.
                Thread.sleep(params[0] * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Runs on the main thread; the re-fetch is skipped if the task was cancelled or the
            // view is gone.
            if (!isViewAttached() || isCancelled()) return;
            Log.d("DormaKabaTest", "init ReFetchKeyHealth");
            fetchDormaKabaKeyChain();
        }
    }
}
