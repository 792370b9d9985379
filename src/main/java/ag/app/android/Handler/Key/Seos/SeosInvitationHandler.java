/*
 * Starts endpoint setup when a Seos invitation frame names an endpoint different from the one
 * stored in Preferences. It then resets the stored activation status to inactive, saves the new
 * endpoint id, and logs the invitation status and an InvitationCodeReceived metric. Next it posts
 * a SetupEndpointMessage built from the frame, followed by an EndpointResetMessage, on the default
 * EventBus. A frame naming the stored endpoint, or carrying no message, changes nothing.
 */
package ag.app.android.Handler.Key.Seos;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Event.Key.AssaAbloy.EndpointResetMessage;
import ag.app.android.Event.Key.AssaAbloy.SetupEndpointMessage;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.KeyChain.ActivationStatus;

import android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class SeosInvitationHandler extends BaseSeosHandler implements Handler {

    @Inject
    public AGLogger logger;

    public SeosInvitationHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        super(aeroGuestApplication, jsonString);
    }

    @Override
    public void handleMessage() {
        if (seosMessage == null) {
            return;
        }

        // A null stored id short-circuits the comparison, so the first invitation triggers setup;
        // an incoming null id also compares as different.
        String endpointId = preferences.getEndpointId();

        // Only set up the endpoint when it differs from the stored one
        if (endpointId == null || !preferences.getEndpointId().equals(seosMessage.getEndpointId())) {

            ActivationStatus activationStatus = new ActivationStatus(false);
            // Saved as JSON under the ActivationStatus key with apply, so the false status
            // replaces any earlier one asynchronously.
            preferences.sharedPreferences.edit().putString("ActivationStatus", preferences.gson.toJson(activationStatus)).apply();
            // Stored before the events are posted, so a repeated frame for the same endpoint is
            // then ignored.
            preferences.setEndpointId(seosMessage.getEndpointId());
            logger.logI("Invitation status: " + seosMessage.getStatus());
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("InvitationCodeReceived", 1);
            }});

            SetupEndpointMessage setupEndpointMessage = new SetupEndpointMessage();
            // UserId comes from the id of the frame's WebSocketResponse parsed in BaseSeosHandler,
            // not from the current user.
            setupEndpointMessage.UserId = webSocketResponse.getId();
            setupEndpointMessage.EndpointId = seosMessage.getEndpointId();
            setupEndpointMessage.InvitationCode = seosMessage.getInvitationCode();
            setupEndpointMessage.Status = seosMessage.getStatus();

            Log.i("wstest", "ACTIVATING");
            EventBus.getDefault().post(setupEndpointMessage);

            EndpointResetMessage endpointResetMessage = new EndpointResetMessage();
            EventBus.getDefault().post(endpointResetMessage);
        }

    }
}
