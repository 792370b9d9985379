/*
 * Walks the room-key screen through the keychain endpoint lifecycle. initKeychainSetup reads the
 * cached endpoint health for the booking's guest, fetches fresh health from the keychain API, and
 * hands the status to handleEndpointHealth, or to updateHealthInBackground when a cached ready key
 * now reports otherwise. Those handlers turn each status string into event-bus messages, view
 * updates and door-unlock session names. Unless the key is ready, they schedule an AsyncTask that
 * sleeps a delay in seconds and re-enters the fetch loop. Once the status reaches
 * ActiveKeychainWithIssuedCredential, startUnlockingProcess resolves a lock service code and posts
 * an activation message. The three task fields hold the pending retries, and cancelAsyncTask
 * clears them before each new round.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.KeyChain.SeosKeyIntegration;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.AssaAbloy.ActivateKeyMessage;
import ag.app.android.Event.Key.AssaAbloy.SetupEndpointMessage;
import ag.app.android.Event.Key.AssaAbloy.UpdateEndpointMessage;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackWithRetry;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.KeyChain.EndpointHealth;
import ag.app.android.Model.KeyChain.EndpointHealthCache;
import ag.app.android.Model.KeyChain.LockServiceCode;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.util.UUID;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public final class AssaAbloyKeyPresenter extends BasePresenter<RoomKeyView> {
    @Inject
    public SeosKeyIntegration seosKeyIntegration;

    @Inject
    public HotelDb db;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public KeyDb keyDb;

    @Inject
    public Context context;
    @Inject
    public AGLogger logger;

    @Inject
    public Gson gson;

    /**
     * Reservation whose hotel and guest ids drive every lookup. It must be set before
     * startUnlockingProcess runs, because that method reads the hotel id without a null check when
     * the site has no lock id.
     */
    public ReservationModel booking;

    @Inject
    public Preferences preferences;

    /**
     * Also used as the log tag by ErrorLoggingCallback.
     */
    public final String TAG = AssaAbloyKeyPresenter.class.getSimpleName();

    /**
     * Set by statuses that show a credential still on its way. On the first
     * ActiveKeychainWithIssuedCredential it picks the delayed unlock with final progress over the
     * immediate unlock, and it is cleared there.
     */
    public boolean issuing;

    /**
     * One-permit semaphore; each health handler and activateKey release a permit when they finish.
     */
    public final Semaphore semaphore = new Semaphore(1);
    /**
     * Pending delayed tasks, one per retry kind. Each start method overwrites its field, so
     * cancelAsyncTask can reach only the newest task of each kind.
     */
    public UpdateEndpointTask updateEndpointTask = null;
    public UpdateHealthTask updateHealthTask = null;
    public ReFetchKeyHealth reFetchKeyHealth = null;

    @Inject
    public AssaAbloyKeyPresenter() {}

    /**
     * Activates the key with the lock service code of the site, else with the one of the hotel.
     */
    public void startUnlockingProcess(Site site, final String body, final String subject) {
        // A lock id of -1 means the site has no lock server. The hotel-level code is used instead:
        // first from the local store under the hotel id, then from the server.
        if (site == null || site.getLockUUID() == -1) {
            // No associated lock server ID to the site.

            String hotelId = booking.getHotelId();
            LockServiceCode lockServiceCode = null;
            try {
                // Reads the entry that the success callback below stores under the same hotel id
                // key, so a later call can skip the request.
                lockServiceCode = (LockServiceCode) db.db.getData(LockServiceCode.class, hotelId);
            } catch (Exception e) {
                // falls back to fetching the code from the server below
            }

            // A stored code with id -1 counts as absent, the same as no stored code.
            if (lockServiceCode == null || lockServiceCode.getUUID() == -1) {
                keychainApi.getLockServiceCode(booking.getHotelId()).enqueue(new ApiCallback<LockServiceCode>() {
                    @Override
                    public void onSuccess(LockServiceCode serviceCode) {
                        // The key is activated before the server's code is cached, so a failing
                        // write does not delay the unlock.
                        activateKey(serviceCode, body, subject);
                        db.db.putData(serviceCode, booking.getHotelId());
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Both failure kinds end the same way, with the no-keys view; nothing is
                        // retried.
                        Log.e(TAG, "", error);
                        if (isViewAttached()) {
                            getView().showNoKeysFound();
                        }
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {
                        Log.e(TAG, "", error);
                        if (isViewAttached()) {
                            getView().showNoKeysFound();
                        }
                    }
                });
            } else {
                activateKey(lockServiceCode, body, subject);
            }
        } else {
            // The site's own lock id takes priority over any hotel-level code.
            activateKey(new LockServiceCode(site.getLockUUID()), body, subject);
        }
    }

    /**
     * Nothing is shown when the view is detached; the percentage comes straight from the endpoint
     * health.
     */
    public void setEndpointLoadingStatus(int percentage) {
        if (isViewAttached()) {
            getView().showKeysPercentageLoader(percentage);
        }
    }

    /**
     * Runs one round of health checking. If the cached health already shows issued credentials, it
     * acts on them at once. It still asks the server, and the server's answer decides whether to
     * recover, handle normally or do nothing more.
     */
    public void initKeychainSetup() {
        Log.d("TAGGING", "Started initiation");
        // Cancels retries from an earlier round so two loops do not run side by side.
        cancelAsyncTask();
        final User user = preferences.getCurrentUser();
        final String deviceId = preferences.getDevId();
        // Site and guest stay null when there is no booking; the guest is also null without a
        // current user, and all of these lead to the error branch below.
        final Site site = booking != null ? db.getHotelKeySite(booking.getHotelId()) : null;
        final GuestModel guest = booking != null && user != null ? booking.getGuestByUserId(user.getUserId()) : null;

        Log.d("TAGGING", "booking: " + gson.toJson(booking) + " - site: " + gson.toJson(site) + " - guest: " + gson.toJson(guest));
        if (booking != null && guest != null && !StringUtils.isBlank(guest.Id) && site != null) {
            final EndpointHealthCache cache = keyDb.getEndpointHealthCache(user.getUserId());

            // Builds a health object for this guest from the per-user cache.
            EndpointHealth endpointHealth1 = EndpointHealth.MapEndpointHealth(cache, guest.Id);

            // Remembered so the server answer can tell a key that just became ready from one that
            // was ready and has now regressed.
            final boolean cashedEndpointReadyWithKeys = isEndpointReadyWithKeys(endpointHealth1, guest.Id);

            if (cashedEndpointReadyWithKeys)
            {
                // Passing true stops handleEndpointHealth from scheduling its own retry, since the
                // server call below follows anyway.
                handleEndpointHealth(endpointHealth1, user, site, true);
                Log.d("TAGGING", "CachedEndpointReadyWithKeys: " + endpointHealth1.getEndpointStatus());
            }
            // Asks for fresh health for this user, device, guest and hotel.
            keychainApi.getKeyChainHealth(user.getUserId(), "AG.User", deviceId, guest.Id, booking.getHotelId()).enqueue(new ApiCallbackWithRetry<EndpointHealth>() {
                @Override
                public void onSuccess(EndpointHealth endpointHealth) {
                    if (isViewAttached()) {
                        // A revoked key first clears the user's stored session key entry, then
                        // goes to the normal handler; the cache is not updated in this branch.
                        if (endpointHealth != null && endpointHealth.getEndpointStatus() != null && endpointHealth.getEndpointStatus().equals("RevokedKey")) {
                            keyDb.db.clearData("SESSION_KEY" + user.getUserId());
                            handleEndpointHealth(endpointHealth, user, site, false);
                        } else if (endpointHealth != null && endpointHealth.getEndpointStatus() != null && endpointHealth.getEndpointStatus().equals("TimedOutEndpoint")) {
                            // The server supplies the wait in seconds; the task multiplies it by
                            // 1000 before sleeping.
                            int delayTime = endpointHealth.getRequestDelay();

                            // A timed-out endpoint only schedules another full round; no handler
                            // runs and the cache is left as it was.
                            startKeyHealthService(delayTime);
                        } else {
                            boolean endpointReadyWithKeys = isEndpointReadyWithKeys(endpointHealth, guest.Id);

                            if (endpointHealth != null) {
                                // Fresh not ready and cached not ready goes to the normal handler.
                                // Fresh not ready but cached ready starts recovery. Fresh ready
                                // but cached not ready goes to the normal handler. Both ready does
                                // nothing, because the cached path above already acted.
                                if (!endpointReadyWithKeys)
                                {
                                    if (!cashedEndpointReadyWithKeys)
                                    {
                                        handleEndpointHealth(endpointHealth, user, site, false);
                                    } else {
                                        logger.logI("key for " + user.getUserId() + " returned: " + endpointHealth.getEndpointStatus() + " attempting to recover");
                                        updateHealthInBackground(endpointHealth, user, site);
                                    }
                                } else if (!cashedEndpointReadyWithKeys) {
                                    handleEndpointHealth(endpointHealth, user, site, false);
                                }

                                // Every non-null fresh health that reaches this branch is merged
                                // into the guest's cache entry and saved for the user.
                                EndpointHealthCache endpointHealthCache = EndpointHealthCache.AddToEndpointHealthCache(endpointHealth, cache, guest.Id);
                                keyDb.storeEndpointHealthCache(endpointHealthCache, user.getUserId());

                                if (endpointHealth.getEndpointId() != null && endpointHealth.getEndpointId().equals(new UUID(0, 0).toString())) {
                                    preferences.setEndpointId(endpointHealth.getEndpointId());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // If the cached health showed issued credentials, the unlock above already
                    // ran, so the failure stays silent. Otherwise connectivity picks between the
                    // no-keys and no-internet views.
                    if (!isEndpointReadyWithKeys(endpointHealth1, guest.Id)) {
                        if (isViewAttached()) {
                            if (ConnectivityUtils.isConnected(context)) {
                                getView().showNoKeysFound();
                            } else {
                                getView().showNoInternetFound();
                            }
                        }
                    }
                }
            });
        } else if (isViewAttached()) {
            // Lists each missing piece. With a null booking, guest and site are null too, so the
            // message ends "booking was null, guest was null, site was null". When the view is
            // detached, nothing is logged.
            String errorMessage = "error fetching AssaAbloy health: ";

            if (booking == null) {
                errorMessage += "booking was null, ";
            }

            if (guest == null) {
                errorMessage += "guest was null, ";
            } else if (StringUtils.isBlank(guest.Id)) {
                errorMessage += "guestId was null, ";
            }

            if (site == null) {
                errorMessage += "site was null";
            }
            logger.logE(errorMessage);
            getView().showError(errorMessage);
        }
    }

    /**
     * cancel(true) interrupts a task still sleeping; the sleep's InterruptedException is caught,
     * and a cancelled task does not restart the loop.
     */
    public void cancelAsyncTask()
    {
        if (updateEndpointTask != null)
            updateEndpointTask.cancel(true);

        if (reFetchKeyHealth != null)
            reFetchKeyHealth.cancel(true);

        if (updateHealthTask != null)
            updateHealthTask.cancel(true);
    }

    /**
     * Maps one health status to actions. The status must not be null, since a switch on a null
     * String throws NullPointerException. With useBackgroundTask false, every status except issued
     * credentials schedules a ReFetchKeyHealth, by default after 5 seconds; an unknown status only
     * releases and retries.
     */
    public void handleEndpointHealth(EndpointHealth endpointHealth, User user, Site site, boolean useBackgroundTask) {
        Log.d("TAGGING", "handleEndpointHealth: " + endpointHealth.getEndpointPercentage());

        int delay = 5;
        boolean startRecovery = true;
        switch (endpointHealth.getEndpointStatus()) {
            // The keychain is active but has no credential yet, so an endpoint update is requested
            // and issuing is marked.
            case "ActiveKeychain":
                updateEndpoint();
                issuing = true;
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());

                postDoorUnlockSession("UpdateEndpoint");
                break;
            // The invitation code from the server goes to the endpoint setup handler through the
            // event bus.
            case "ReceivedEndpoint":
                String invitationCode = endpointHealth.getInvitationCode();

                SetupEndpointMessage message = new SetupEndpointMessage();
                message.InvitationCode = invitationCode;
                EventBus.getDefault().post(message);
                issuing = true;
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());

                postDoorUnlockSession("SetupEndpoint");
                break;
            case "AcknowledgedEndpoint":
                updateEndpoint();
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                break;
            // After the server accepts the keychain update, UpdateEndpointTask waits 12 seconds
            // and starts a new round. The normal retry below is still scheduled as well.
            case "TerminatedEndpoint":
                keychainApi.updateKeychain(user.getUserId(), "AG.User", preferences.getDevId()).enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        updateEndpointTask = new UpdateEndpointTask();
                        updateEndpointTask.execute(site);
                    }

                    @Override
                    public void onError(ApiError error) {
                        Log.e(TAG, "", error);
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {
                        Log.e(TAG, "", error);
                    }
                });

                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                postDoorUnlockSession("ResetEndpoint");
                break;
            // The final ready state. If issuing was set earlier, progress is shown and the unlock
            // runs 3 seconds later, only when a description exists. Otherwise the unlock runs at
            // once, or a blank description logs and breaks, which leaves startRecovery true so a
            // retry follows.
            case "ActiveKeychainWithIssuedCredential":
                updateEndpoint();
                Log.d("testest", "issuing: " + issuing);
                if (issuing) {
                    setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                    if (!StringUtils.isBlank(endpointHealth.getDescription())) {
                        new Handler().postDelayed(() -> {
                            // The label becomes the message body and the description the subject
                            // of the activation message.
                            startUnlockingProcess(site, endpointHealth.getLabel(), endpointHealth.getDescription());
                        }, 3000);
                    }
                    issuing = false;
                } else {
                    if (StringUtils.isBlank(endpointHealth.getDescription())) {
                        logger.logE("Description was null");
                        break;
                    }
                    Log.d("testest", "StartUnlockProcess: ");
                    startUnlockingProcess(site, endpointHealth.getLabel(), endpointHealth.getDescription());
                }
                // The key is ready, so pending retries are cancelled and none is scheduled.
                cancelAsyncTask();
                Log.d("TAGGING", "call cancelAsyncTask");
                postDoorUnlockSession("UpdateEndpoint");
                startRecovery = false;
                break;
            case "ActiveKeychainWithIssuingCredential":
                updateEndpoint();
                issuing = true;
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                postDoorUnlockSession("UpdateEndpoint");
                break;
            // Only progress and the issuing flag change; no endpoint update is requested.
            case "ActiveKeychainMissingCredentials":
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                issuing = true;
                // A revoked key stops lock scanning and shows the revoked view. In foreground mode
                // a retry is still scheduled afterwards.
                break;        case "RevokedKey":
                seosKeyIntegration.stopScanningLockDevices();
                if (isViewAttached()) {
                    getView().showKeysRevoked();
                }
                break;
            case "UnableToFindEndpoint":
                updateEndpoint();
                issuing = true;
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                postDoorUnlockSession("UpdateEndpoint");
                break;
            case "TimedOutEndpoint":
                // The server's delay replaces the default 5 seconds for the retry below.
                delay = endpointHealth.getRequestDelay();
                break;
        }

        semaphore.release();

        // Foreground mode only. For example, ActiveKeychain with useBackgroundTask false makes
        // ReFetchKeyHealth sleep 5 seconds and then run initKeychainSetup again.
        if (startRecovery && !useBackgroundTask) {
            Log.i("TAGGING", "backup thread to fetch health");
            startKeyHealthService(delay);
        }
    }

    /**
     * Acts on endpoint health fetched while recovering a key, then schedules another update
     * unless the key is ready.
     */
    private void updateHealthInBackground(EndpointHealth endpointHealth, User user, Site site) {
        Log.d("TAGGING", "updateHealthInBackground: " + endpointHealth.getEndpointPercentage());

        int delay = 5;
        boolean startRecovery = true;
        // Shows the fixing indicator on entry; of all the statuses, only ActiveKeychain hides it
        // again.
        if (isViewAttached()) {
            getView().showFixingKey(true);
        }
        switch (endpointHealth.getEndpointStatus())
        {
            // Unlike handleEndpointHealth, this recovery path never touches the issuing flag.
            case "ReceivedEndpoint":
                String invitationCode = endpointHealth.getInvitationCode();
                SetupEndpointMessage message = new SetupEndpointMessage();
                message.InvitationCode = invitationCode;
                EventBus.getDefault().post(message);
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                postDoorUnlockSession("SetupEndpoint");
                break;
            case "AcknowledgedEndpoint":
                updateEndpoint();
                break;
            case "ActiveKeychainWithIssuedCredential":
                // The key is ready again, so it is unlocked at once and the recovery loop ends.
                processUnlockedKeys(site, endpointHealth);
                postDoorUnlockSession("UpdateEndpoint");
                startRecovery = false;
                break;
            case "TerminatedEndpoint":
                keychainApi.updateKeychain(user.getUserId(), "AG.User", preferences.getDevId()).enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        updateEndpointTask = new UpdateEndpointTask();
                        updateEndpointTask.execute(site);
                    }

                    @Override
                    public void onError(ApiError error) {
                        Log.e(TAG, "", error);
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {
                        Log.e(TAG, "", error);
                    }
                });
                postDoorUnlockSession("ResetEndpoint");
                break;
            case "ActiveKeychainWithIssuingCredential":
                updateEndpoint();
                setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
                postDoorUnlockSession("UpdateEndpoint");
                break;
            case "UnableToFindEndpoint":
                updateEndpoint();
                postDoorUnlockSession("UpdateEndpoint");
                break;
            case "RevokedKey":
                seosKeyIntegration.stopScanningLockDevices();
                if (isViewAttached()) {
                    getView().showKeysRevoked();
                }
                break;
            case "TimedOutEndpoint":
                delay = endpointHealth.getRequestDelay();
                break;
            // Hides the fixing indicator, even though a further recovery round is still scheduled
            // below.
            case "ActiveKeychain":
                updateEndpoint();
                if (isViewAttached()) {
                    getView().showFixingKey(false);
                }
                postDoorUnlockSession("UpdateEndpoint");
                break;
        }

        logger.logI("Update ended with" + endpointHealth.getEndpointStatus() + "for user: " + user.getUserId());
        semaphore.release();

        // Schedules UpdateHealthTask rather than ReFetchKeyHealth, so the next round stays in
        // recovery mode.
        if (startRecovery) {
            Log.i("TAGGING", "backup thread to update health in background");
            startUpdateKeyHealthService(delay);
        }
    }

    /**
     * Static and stateless: it only posts an empty update message for whoever listens on the
     * default bus.
     */
    public static void updateEndpoint() {
        UpdateEndpointMessage message = new UpdateEndpointMessage();
        EventBus.getDefault().post(message);
    }

    /**
     * Stops lock scanning before the unlock, then cancels any pending retries because the key is
     * ready.
     */
    private void processUnlockedKeys(final Site site, EndpointHealth endpointHealth) {
        seosKeyIntegration.stopScanningLockDevices();
        updateEndpoint();
        setEndpointLoadingStatus(endpointHealth.getEndpointPercentage());
        startUnlockingProcess(site, endpointHealth.getLabel(), endpointHealth.getDescription());
        cancelAsyncTask();
        Log.d("TAGGING", "call cancelAsyncTask");
    }

    /**
     * The service code must be non-null; here it is only logged, and the activation message
     * carries only the body and subject.
     */
    public void activateKey(LockServiceCode serviceCode, String body, String subject) {
        if (isViewAttached()) {
            getView().startUnlocking();
        }
        logger.logI("Lockservice code: " + serviceCode.getUUID());
        logger.logI("Keychain has issued keys activating key");

        ActivateKeyMessage activateKeyMessage = new ActivateKeyMessage(body, subject);
        EventBus.getDefault().post(activateKeyMessage);
        semaphore.release();
    }

    /**
     * Passes names such as SetupEndpoint, UpdateEndpoint or ResetEndpoint to the view; nothing
     * happens when the view is detached.
     */
    public void postDoorUnlockSession(String name) {
        if (isViewAttached()) {
            getView().postDoorUnlockSession(name);
        }
    }

    /**
     * Delays a new round after a terminated endpoint's keychain update. The site is passed
     * through, but onPostExecute does not use it.
     */
    public final class UpdateEndpointTask extends AsyncTask<Site, Void, Site> {
        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         *
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param sites The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         */
        @Override
        public Site doInBackground(Site... sites) {
            try {
                // Waits 12 seconds off the UI thread before handing the site to onPostExecute.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return sites[0];
        }

        /**
         * Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.
         * <p>
         * This method won't be invoked if the task was cancelled.
         *
         * @param site The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        public void onPostExecute(Site site) {
            super.onPostExecute(site);
            // Checks for cancellation and a detached view, so a stale task cannot restart the
            // loop.
            if (isViewAttached() && !isCancelled()) {
                Log.d("TAGGING", "init UpdateEndpointTask");
                initKeychainSetup();
            }
        }
    }

    /**
     * Runs the foreground retry; the sleep time is in seconds.
     */
    private void startKeyHealthService(int sleepTime) {
        Log.d("TAGGING", "startKeyHealthService");
        reFetchKeyHealth = new ReFetchKeyHealth();
        reFetchKeyHealth.execute(sleepTime);
    }

    public final class ReFetchKeyHealth extends AsyncTask<Integer, Void, Void> {
        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         * <p>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param integers The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        public Void doInBackground(Integer... integers) {
            try {
                Log.d("TAGGING", "sleepTime: " + integers[0]);
                // Converts seconds to milliseconds; for example, a delay of 5 sleeps for 5000 ms.
                Thread.sleep(integers[0] * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.
         * <p>
         * This method won't be invoked if the task was cancelled.
         *
         * @param device The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        public void onPostExecute(Void device) {
            if (isViewAttached() && !isCancelled()) {
                Log.d("TAGGING", "init ReFetchKeyHealth");
                // Reruns the whole setup, including the cached-health check.
                initKeychainSetup();
            }
        }
    }

    private void startUpdateKeyHealthService(int sleepTime) {
        Log.d("TAGGING", "startUpdateKeyHealthService");
        updateHealthTask = new UpdateHealthTask();
        updateHealthTask.execute(sleepTime);
    }

    /**
     * Runs recovery rounds. After the delay, it fetches health and passes it to
     * updateHealthInBackground, not to handleEndpointHealth.
     */
    public final class UpdateHealthTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         * <p>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param integers The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        public Void doInBackground(Integer... integers) {
            try {
                Log.d("TAGGING", "sleepTime: " + integers[0]);
                Thread.sleep(integers[0] * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.
         * <p>
         * This method won't be invoked if the task was cancelled.
         *
         * @param device The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        public void onPostExecute(Void device) {
            if (isViewAttached() && !isCancelled()) {
                Log.d("TAGGING", "init ReFetchKeyHealth");
                Log.d("TAGGING", "Started recovery");
                // Cancels sibling tasks so only this round runs.
                cancelAsyncTask();
                final User user = preferences.getCurrentUser();
                final String deviceId = preferences.getDevId();
                final Site site2 = booking != null ? db.getHotelKeySite(booking.getHotelId()) : null;
                final GuestModel guest2 = booking != null && user != null ? booking.getGuestByUserId(user.getUserId()) : null;

                // Same presence checks as initKeychainSetup; if anything is missing, the recovery
                // loop ends silently.
                if (booking != null && guest2 != null && !StringUtils.isBlank(guest2.Id) && site2 != null) {
                    final EndpointHealthCache cache = keyDb.getEndpointHealthCache(user.getUserId());

                    keychainApi.getKeyChainHealth(user.getUserId(), "AG.User", deviceId, guest2.Id, booking.getHotelId()).enqueue(new ApiCallbackWithRetry<EndpointHealth>() {
                        @Override
                        public void onSuccess(EndpointHealth endpointHealth) {
                                if (isViewAttached()) {
                                    // A timed-out endpoint reschedules this same task kind with
                                    // the server's delay, so recovery continues.
                                    if (endpointHealth != null && endpointHealth.getEndpointStatus() != null && endpointHealth.getEndpointStatus().equals("TimedOutEndpoint")) {
                                        int delayTime = endpointHealth.getRequestDelay();
                                        startUpdateKeyHealthService(delayTime);
                                    } else if (endpointHealth != null && !StringUtils.isBlank(endpointHealth.getDescription())) {
                                        updateHealthInBackground(endpointHealth, user, site2);
                                        EndpointHealthCache endpointHealthCache = EndpointHealthCache.AddToEndpointHealthCache(endpointHealth, cache, guest2.Id);
                                        keyDb.storeEndpointHealthCache(endpointHealthCache, user.getUserId());
                                        if (endpointHealth.getEndpointId() != null && endpointHealth.getEndpointId().equals(new UUID(0, 0).toString())) {
                                            preferences.setEndpointId(endpointHealth.getEndpointId());
                                        }
                                    }
                                }
                        }

                        @Override
                        public void onError(ApiError error) {
                            // Errors are only logged and schedule no new task, so recovery stops
                            // here.
                            Log.d("TAGGING", "updateHealthInBackground: ERROR");
                            logger.logI("updateHealthInBackground: ERROR for user: " + user.getUserId() + "with error: " + error.getMessage());
                        }
                    });
                }
            }
        }
    }

    /**
     * Ready means exactly the status ActiveKeychainWithIssuedCredential. A null health falls back
     * to the current user's cached entry for the guest, which needs a current user.
     */
    public boolean isEndpointReadyWithKeys(EndpointHealth endpointHealth, String guestId)
    {
        if (endpointHealth == null)
        {
            User user = preferences.getCurrentUser();
            EndpointHealthCache cache = keyDb.getEndpointHealthCache(user.getUserId());
            Log.d("wstest", "isEndpointReadyWithKeys endpointHealthCache before: " + gson.toJson(cache));
            endpointHealth = EndpointHealth.MapEndpointHealth(cache, guestId);
            Log.d("wstest", "isEndpointReadyWithKeys endpointHealth after: " + gson.toJson(endpointHealth));
        }
        return endpointHealth.getEndpointStatus() != null && endpointHealth.getEndpointStatus().equals("ActiveKeychainWithIssuedCredential");
    }
}
