/*
 * Handles Seos endpoint-status frames by posting an UpdateEndpointMessage on the default EventBus
 * for every frame, before checking whether the parsed frame carried a Seos message at all.
 */
package ag.app.android.Handler.Key.Seos;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Event.Key.AssaAbloy.UpdateEndpointMessage;
import ag.app.android.Handler.Handler;

import org.greenrobot.eventbus.EventBus;

public final class SeosEndpointStatusHandler extends BaseSeosHandler implements Handler {

    public SeosEndpointStatusHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        super(aeroGuestApplication, jsonString);
    }

    @Override
    public void handleMessage() {
        EventBus.getDefault().post(new UpdateEndpointMessage());
        if (seosMessage == null) {
            return;
        }
        seosMessage.getNewStatus().equals("ACTIVE");
    }
}
