/*
 * Shows a guest's room key state on a RoomKeyView by combining a locally cached endpoint health
 * record with a fresh server query. getGuestKeyHealth shows the cached record first and then asks
 * KeychainApi. A successful reply is cached and passed to handleGuestKeyEndpoint, which maps its
 * status to a view call and, for most statuses, starts RefetchGuestKeyHealthTask. That task waits
 * and then calls getGuestKeyHealth again with the stored booking, so the calls form a polling
 * loop. The loop ends when a status returns early, a reply is filtered out, an error occurs, or a
 * reply brings no new description.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.GuestKey.GuestKeyEndpointHealth;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public final class GuestKeyPresenter extends BasePresenter<RoomKeyView> {

    @Inject
    public KeyDb keyDb;
    @Inject
    public KeychainApi keychainApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public Gson gson;
    /**
     * Last booking passed to getGuestKeyHealth. RefetchGuestKeyHealthTask reads it after its wait,
     * so a retry always uses the newest booking, even a null one.
     */
    public ReservationModel booking;
    // Waits a few seconds, then polls the endpoint health again unless cancelled
    public final class RefetchGuestKeyHealthTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Runs off the main thread. An interrupt only cuts the 3000 ms wait short;
                // onPostExecute still runs afterwards.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread. Calling cancel() on the task before the wait
            // ends stops this retry, and with it the polling chain.
            if (!isCancelled()) {
                Log.d("TAGGING", "init ReFetchKeyHealth");
                getGuestKeyHealth(booking);
            }
        }
    }
    /**
     * Holds only the newest task. Each handleGuestKeyEndpoint call with isRefetch false replaces
     * it, so cancelling through this field cannot reach an earlier task that is still waiting.
     */
    public RefetchGuestKeyHealthTask refetchGuestKeyHealthTask = null;
    @Inject
    public GuestKeyPresenter() {

    }

    public void getGuestKeyHealth(ReservationModel booking) {
        this.booking = booking;
        User user = preferences.getCurrentUser();
        // With no user or no booking, the view shows no keys and no request is sent, so no retry
        // is scheduled.
        if (user == null || booking == null) {
            if (isViewAttached()) {
                getView().showNoKeysFound();
            }
            return;
        }
        GuestKeyEndpointHealth storedHealth = null;
        try {
            KeyDb db = keyDb;
            // The key is "GUEST_KEY" plus the user id; for example, user id 42 gives
            // "GUEST_KEY42", the same key the success handler writes. Any exception leaves
            // storedHealth null, which is handled like an empty cache.
            storedHealth = (GuestKeyEndpointHealth) db.db.getData(GuestKeyEndpointHealth.class, "GUEST_KEY" + user.getUserId());
        } catch (Exception e) { }


        if (storedHealth != null && !StringUtils.isBlank(storedHealth.getEndpointId())) {
            // Shows the cached state at once. isRefetch is true, so no polling starts before the
            // server answers; the request below is still sent.
            handleGuestKeyEndpoint(storedHealth, true);
        }

        String devId = preferences.getDevId();
        String guestId = booking.getGuestId(user.getUserId());
        String firstName = "";
        try {
            // Despite its name, this holds the first and last name joined by a space. Under string
            // concatenation a null part becomes "null".
            firstName = user.getFirstName() + " " + user.getLastName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous callback can only capture an effectively final local. storedHealth is
        // assigned twice, so it needs this copy.
        GuestKeyEndpointHealth cacheEndpointHealth = storedHealth;
        keychainApi.getGuestKeyEndpointHealth(user.getUserId(),
                "AG.User",
                devId,
                firstName,
                guestId,
                booking.getId(),
                user.getPhoneNumber(),
                booking.getHotelId()).enqueue(new ApiCallback<GuestKeyEndpointHealth>() {
            @Override
            public void onSuccess(GuestKeyEndpointHealth body) {
                // && binds tighter than ||, so the status test applies only to a non-null status.
                // After this return nothing is cached or shown, and no retry starts.
                if (!isViewAttached() || body == null || body.getEndpointStatus() != null && (body.getEndpointStatus().equals(GuestKeyEndpointHealth.EndpointStatusType.UnableToFindEndpoint.name()) || body.getEndpointStatus().equals(GuestKeyEndpointHealth.EndpointStatusType.TimedOutEndpoint.name())))
                    return;
                Log.d("GuestKey", "HealthBody: " + gson.toJson(body));
                // The cache is overwritten before the comparison below. The comparison uses the
                // value captured at the start of this call, not the value just written.
                keyDb.db.putData(body, "GUEST_KEY" + user.getUserId());
                // Example: cached description "A" and reply "B" means the reply is handled and a
                // retry is scheduled. A reply of "A" or a blank one shows nothing and schedules
                // nothing. Without a cached description, every reply is handled.
                if (cacheEndpointHealth != null && !StringUtils.isBlank(cacheEndpointHealth.getDescription())) {
                    if (body != null && !StringUtils.isBlank(body.getDescription()) && !body.getDescription().equals(cacheEndpointHealth.getDescription())) {
                        handleGuestKeyEndpoint(body, false);
                    }
                } else {
                    handleGuestKeyEndpoint(body, false);
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                // This only logs: the view is unchanged and no retry is scheduled.
                logger.logE("Failed getting GuestKeyEndpointHealth, cause: " + response.getMessage());
            }

            @Override
            public void onError(ApiError apiError) {
                if (isViewAttached()) {
                    // The view shows no keys only when a cached record has a non-null status other
                    // than ActiveKeychainWithIssuedCredential, such as RevokedKey. With no cache,
                    // or an activated one, the view keeps what it shows.
                    if (cacheEndpointHealth == null || cacheEndpointHealth.getEndpointStatus() == null || cacheEndpointHealth.getEndpointStatus().equals(GuestKeyEndpointHealth.EndpointStatusType.ActiveKeychainWithIssuedCredential.name())) {

                    } else
                        getView().showNoKeysFound();
                }
                logger.logE("Failed getting GuestKeyEndpointHealth, cause: " + apiError.getMessage());
            }
        });

    }

    /**
     * A non-blank status must exactly match an EndpointStatusType constant name, or valueOf throws
     * IllegalArgumentException. ActiveKeychain and ActiveKeychainWithIssuedCredential return
     * before the retry step. Every other status, and a blank one, reaches that step.
     */
    public void handleGuestKeyEndpoint(GuestKeyEndpointHealth keyEndpoint, boolean isRefetch) {
        if (!StringUtils.isBlank(keyEndpoint.getEndpointStatus())) {
            switch (GuestKeyEndpointHealth.EndpointStatusType.valueOf(keyEndpoint.getEndpointStatus())) {
                case UnableToFindEndpoint:
                case ReceivedEndpoint:
                case ActiveKeychainMissingCredentials:
                    // From getGuestKeyHealth, UnableToFindEndpoint only arrives through the cache
                    // path, because replies with that status are filtered out before handling.
                    int percentage = keyEndpoint.getEndpointStatusPercentage();
                    if (isViewAttached()) {
                        getView().showKeysPercentageLoader(percentage);
                    }
                    break;
                case ActiveKeychain:
                    if (isViewAttached()) {
                        getView().showNoKeyIntegrationOnHotel();
                    }
                    return;
                case ActiveKeychainWithIssuedCredential:
                    if (isViewAttached()) {
                        getView().showKeysActivated();
                    }
                    return;
                // Shows nothing. From getGuestKeyHealth it only arrives through the cache path,
                // where isRefetch is true.
                case TimedOutEndpoint:

                    break;
                case RevokedKey:
                    if (isViewAttached()) {
                        getView().showKeysRevoked();
                    }
                    break;
            }
        }
        // The cache path passes true, so only server replies schedule the next poll.
        if (!isRefetch) {
            Log.d("GuestKey", "Started Refetching");
            refetchGuestKeyHealthTask = new RefetchGuestKeyHealthTask();
            refetchGuestKeyHealthTask.execute();
        }
    }
}
