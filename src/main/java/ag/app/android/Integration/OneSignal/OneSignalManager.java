/*
 * Keeps the server record of this device's OneSignal player in step with the app user and keeps
 * the latest copy in Preferences. setupPlayer reads the OneSignal id and asks the broadcast API
 * for the matching player; if that call errors, it creates a player, stores it and enables
 * notifications. updatePlayer and setNotificationIsEnabled send changes and write the player back
 * to preferences only after the call succeeds. The injected v2BroadcastApi and preferences must be
 * set before any method runs, and every failure is only logged.
 */
package ag.app.android.Integration.OneSignal;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2BroadcastApi;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;

import android.util.Log;

import com.onesignal.OneSignal;
import com.onesignal.user.IUserManager;

import javax.inject.Inject;

public final class OneSignalManager {

    @Inject
    public V2BroadcastApi v2BroadcastApi;

    @Inject
    public Preferences preferences;

    /**
     * setupPlayer sets this, and its later callbacks read the field, not a local copy. A second
     * setupPlayer call made before those callbacks run replaces the id they send and store.
     */
    public String mplayerId;

    /**
     * Reports the stored player as inactive and logged out. It does nothing when no player is
     * stored, and the local copy changes only if the server call succeeds.
     */
    public final void logoutUser() {
        if (preferences.getCurrentPlayer() != null) {
            updatePlayer(preferences.getCurrentPlayer(), false, false);
        }
    }

    /**
     * With a stored player, sends the enabled flag for it. Without one, it falls back to
     * setupPlayer, and a newly created player there comes back here with true.
     */
    public final void setNotificationIsEnabled(User user, boolean isEnabled) {
        Player player = preferences.getCurrentPlayer();
        if (player != null) {
            v2BroadcastApi.enableNotifications(preferences.getCurrentPlayer().getPlayerId(), preferences.getCurrentPlayer().getAgentId(), "AG.User", isEnabled).enqueue(new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // On success the player is also marked active, whatever isEnabled was, before
                    // the same object is saved again.
                    player.setActive(true);
                    player.setEnabled(isEnabled);
                    preferences.setCurrentPlayer(player);
                }

                @Override
                public void onError(ApiError error) {
                    Log.e("OneSignalManager", "", error);
                }

                @Override
                public void onCustomServerError(ServerErrorResponse errorResponse) {
                    Log.e("OneSignalManager", "", errorResponse);
                }
            });
        } else {
            setupPlayer(user);
        }
    }

    /**
     * Sends active and loggedIn for the given player. The same object is changed and saved only on
     * success, so after a failure preferences keep the old flags.
     */
    public final void updatePlayer(Player player, boolean active, boolean loggedIn) {
        v2BroadcastApi.updatePlayer(player.getAgentId(), player.getPlayerId(), "AG.User", active, loggedIn).enqueue(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                player.setLoggedIn(loggedIn);
                player.setActive(active);
                preferences.setCurrentPlayer(player);
            }

            @Override
            public void onError(ApiError error) {
                Log.e("OneSignalManager", "", error);
            }

            @Override
            public void onCustomServerError(ServerErrorResponse errorResponse) {
                Log.e("OneSignalManager", "", errorResponse);
            }
        });
    }

    /**
     * Does nothing when OneSignal.getUser() returns null, so no lookup or creation happens then.
     */
    public final void setupPlayer(User user) {
        IUserManager manager = OneSignal.getUser();
        if (manager != null) {
            mplayerId = manager.getOnesignalId();

            v2BroadcastApi.getPlayer(mplayerId, user.getUserId(), "AG.User").enqueue(new ApiCallback<Player>() {
                @Override
                public void onSuccess(Player data) {
                    // A found player that is not yet logged in goes through updatePlayer with
                    // true, true. Otherwise the response is stored as is, including a null
                    // response.
                    if (data != null && !data.isLoggedIn()) {
                        updatePlayer(data, true, true);
                    } else {
                        preferences.setCurrentPlayer(data);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Log.e("OneSignalManager", "", error);
                    // no player known yet on the server, so register one
                    v2BroadcastApi.createPlayer(user.getUserId(), null, mplayerId, "AG.User", "Android", user.getFirstName(), user.getLastName()).enqueue(new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // The local copy repeats the ids and names sent to createPlayer,
                            // starts with an empty string and ends with the flags false, true,
                            // false.
                            Player player = new Player(
                                    "",
                                    user.getUserId(),
                                    mplayerId,
                                    "AG.User",
                                    "Android",
                                    user.getFirstName(),
                                    user.getLastName(),
                                    false,
                                    true,
                                    false);
                            preferences.setCurrentPlayer(player);
                            // The player is saved first, so this call finds it and reaches the
                            // enable API instead of looping back into setupPlayer.
                            setNotificationIsEnabled(user, true);
                        }

                        @Override
                        public void onError(ApiError error) {
                            Log.e("OneSignalManager", "", error);
                        }

                        @Override
                        public void onCustomServerError(ServerErrorResponse errorResponse) {
                            Log.e("OneSignalManager", "", errorResponse);
                        }
                    });
                }

                // Unlike onError, a server error response is only logged, and no player is
                // created.
                @Override
                public void onCustomServerError(ServerErrorResponse errorResponse) {
                    Log.e("OneSignalManager", "", errorResponse);
                }
            });
        }
    }


}
