package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.util.Log;

import javax.inject.Inject;

/**
 * Room key presenter. The three fields are filled by injection after the constructor runs, so they
 * are still null inside the constructor.
 */
public final class HotekKeyPresenter extends BasePresenter<HotekKeyView> {
    @Inject public Preferences preferences;
    @Inject public KeychainApi keychainApi;
    @Inject public AGLogger logger;

    @Inject
    public HotekKeyPresenter() {
    }

    /**
     * Posts the door unlock session data for the current user and device.
     * Nothing is sent if the token, the secret, the current user or the device id is missing.
     * @param eventType the type of the unlock event.
     * @param unlockToken the unlock token.
     * @param unlockSecret the unlock secret.
     */
    public final void postDoorUnlockSession(final String eventType,
                                       final String unlockToken, final String unlockSecret) {
        Log.d("roomkeytest", "caseId: " + preferences.getDoorUnlockCaseId() + " - eventType: " + eventType);
        final User user = preferences.getCurrentUser();
        final String devId = preferences.getDevId();
        // If any of these four values is null, nothing is posted and the view is not told.
        if (unlockToken != null && unlockSecret != null &&
            user != null && devId != null) {
            // The result goes to a callback that does nothing on success or error, so no outcome
            // of this post reaches the view.
            keychainApi.postDoorUnlockSession(devId,
                                              user.getUserId(), unlockToken, unlockSecret, eventType,
                                              preferences.getDoorUnlockCaseId())
                       .enqueue(new DoorUnlockSessionCallback());
        }
    }

}
