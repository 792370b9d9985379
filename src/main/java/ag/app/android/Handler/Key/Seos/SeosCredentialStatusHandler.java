/*
 * Reacts to Seos credential-status frames parsed by BaseSeosHandler. For the statuses ISSUING,
 * REVOKING, ISSUED and REVOKED it first posts UpdateEndpointMessage on the default EventBus.
 * ISSUED then records a health entry for each matching guest in the current user's endpoint health
 * cache in KeyDb, logs a KeyIssued metric and posts a 100 percent CredentialStatusUpdated plus a
 * KeyIssuedMessage, while ISSUING posts a 75 percent update. handleMessage relies on the injected
 * gson, keyDb, bookingsDb and logger being set before it runs, since the constructor only calls
 * the base.
 */
package ag.app.android.Handler.Key.Seos;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Event.Key.AssaAbloy.CredentialStatusUpdated;
import ag.app.android.Event.Key.AssaAbloy.KeyIssuedMessage;
import ag.app.android.Event.Key.AssaAbloy.UpdateEndpointMessage;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.KeyChain.CredentialHealthCache;
import ag.app.android.Model.KeyChain.EndpointHealth;
import ag.app.android.Model.KeyChain.EndpointHealthCache;
import ag.app.android.Model.User.User;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class SeosCredentialStatusHandler extends BaseSeosHandler implements Handler {

    @Inject
    public Gson gson;
    @Inject
    public KeyDb keyDb;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;


    public SeosCredentialStatusHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        super(aeroGuestApplication, jsonString);
    }

    @Override
    public void handleMessage() {
        if (seosMessage == null) {
            return;
        }
        logger.logI("Credential status: " + seosMessage.getCredentialStatus()
                + " Credential: " + seosMessage.getLabel());

        // equals is called on the returned status, so a null status throws; statuses other than
        // these four produce no events at all.
        if (seosMessage.getCredentialStatus().equals("ISSUING")
                || seosMessage.getCredentialStatus().equals("REVOKING")
                || seosMessage.getCredentialStatus().equals("ISSUED")
                || seosMessage.getCredentialStatus().equals("REVOKED")
        ) {
            EventBus.getDefault().post(new UpdateEndpointMessage());

            // REVOKING and REVOKED have no case, so for them the endpoint update above is the only
            // event.
            switch (seosMessage.getCredentialStatus()) {
                case "ISSUED":
                    User referenceUser = preferences.getCurrentUser();
                    Log.d("roomkeytest", "findAllCredentialsToCache");
                    // Without a current user the cache update is skipped, but the metric and both
                    // events below are still sent.
                    if (referenceUser != null) {
                        String userId = referenceUser.getUserId();
                        Log.d("roomkeytest", "findAllCredentialsToCache - user != null");
                        EndpointHealthCache userEndpointHealthCache;
                        EndpointHealthCache retrievedEndpointHealthCache = keyDb.getEndpointHealthCache(userId);

                        // Reusing the stored cache keeps existing per-guest entries; a new
                        // EndpointHealthCache is created when KeyDb has none for this user.
                        if (retrievedEndpointHealthCache != null) {
                            userEndpointHealthCache = retrievedEndpointHealthCache;
                        } else {
                            userEndpointHealthCache = new EndpointHealthCache();
                        }

                        Log.d("roomkeytest", "findAllCredentialsToCache endpointHealthCache: " + userEndpointHealthCache.ToString());
                        // The frame's endpoint id replaces the one the cache held, but it is
                        // persisted only if at least one guest matches below.
                        userEndpointHealthCache.setEndpointId(seosMessage.getEndpointId());
                        Log.d("roomkeytest", "findAllCredentialsToCache endpointHealthCache: " + userEndpointHealthCache.ToString());

                        List<ReservationModel> activeBookings = bookingsDb.getActiveBookingList(userId);
                        // Caching needs at least one guest in the frame and one active booking for
                        // the user; the isEmpty call requires the booking list to be non-null.
                        if (seosMessage.getGuests() != null && !seosMessage.getGuests().isEmpty() && !activeBookings.isEmpty()) {
                            for (String guestId : seosMessage.getGuests()) {
                                for (ReservationModel reservation : activeBookings) {
                                    // A guest matches when a booking's guest id for the current
                                    // user equals it; each match writes the cache to KeyDb, so a
                                    // guest matched by two bookings is stored twice with the same
                                    // entry.
                                    if (reservation.getGuestId(preferences.getCurrentUser().getUserId()).equals(guestId)) {
                                        cacheCurrentEndpointHealth(
                                                userId,
                                                guestId,
                                                seosMessage.getCredentialId(),
                                                "ActiveKeychainWithIssuedCredential",
                                                100,
                                                "ActiveKeychainWithIssuedCredential",
                                                100,
                                                seosMessage.getInvitationCode(),
                                                seosMessage.getLabel(),
                                                seosMessage.getDescription(),
                                                userEndpointHealthCache);
                                    }
                                }
                            }
                        }
                    }

                    // The double-brace HashMap is an anonymous subclass holding one KeyIssued
                    // count of 1 for the metric.
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("KeyIssued", 1);
                    }});
                    EventBus.getDefault().post(new CredentialStatusUpdated(100));
                    EventBus.getDefault().post(new KeyIssuedMessage(seosMessage.getDescription()));
                    break;
                case "ISSUING":
                    EventBus.getDefault().post(new CredentialStatusUpdated(75));
                    break;
            }

        }
    }

    /**
     * Puts a CredentialHealthCache for guestId into the cache's per-guest map, creating the map
     * when it is absent, then stores the whole cache for userId in KeyDb. The stored entry takes
     * credentialId, keyChainStatus, label and description from the arguments, with its percentage
     * fixed at 100.
     */
    private void cacheCurrentEndpointHealth(String userId, String guestId, String credentialId, String keyChainStatus, int keychainPercentage, String endpointStatus, int endpointPercentage, String invitationCode, String label, String description, EndpointHealthCache userEndpointHealthCache) {
        if (userEndpointHealthCache.getCredentialHealthCaches() == null) {
            userEndpointHealthCache.setCredentialHealthCaches(new HashMap<>());
        }

        EndpointHealth endpointHealth = new EndpointHealth(
                endpointStatus,
                endpointPercentage,
                invitationCode,
                seosMessage.getEndpointId(),
                credentialId,
                label,
                description,
                1
        );

        Map<String, CredentialHealthCache> caches = userEndpointHealthCache.getCredentialHealthCaches();

        // Keyed by guest id, so a later ISSUED frame for the same guest replaces that guest's
        // entry.
        caches.put(guestId, new CredentialHealthCache(
                100,
                credentialId,
                keyChainStatus,
                label,
                description
        ));

        userEndpointHealthCache.setCredentialHealthCaches(caches);

        Log.d("roomkeytest", "cacheCurrentEndpointHealth endpointHealthCache: " + userEndpointHealthCache.ToString());
        Log.d("wstest", "cacheCurrentEndpointHealth endpointHealthCache: " + gson.toJson(userEndpointHealthCache));
        // Writes the whole cache, including the endpoint id set in handleMessage, under the user
        // id.
        keyDb.storeEndpointHealthCache(userEndpointHealthCache, userId);
    }
}
