/*
 * Parses an Onity endpoint-created web socket payload with Gson when constructed. When
 * handleMessage is later called, it logs the key, hotel and guest ids and posts the parsed message
 * on the default EventBus. The constructor also takes the logger from the application component.
 * It writes the application context into the static OnityUtils.applicationContext, so building a
 * handler changes state that other code shares.
 */
package ag.app.android.Handler.Key.onity;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Key.onity.OnityEndpointCreatedMessage;
import ag.app.android.Model.Key.onity.OnityEndpointWebSocketMessage;
import ag.app.android.Model.WebSocket.WebSocketResponse;
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;

import android.util.Log;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class OnityEndpointCreatedHandler implements Handler {
    public final OnityEndpointCreatedMessage onityEndpointCreatedMessage;

    @Inject
    public AGLogger logger;

    public OnityEndpointCreatedHandler(AeroGuestApplication application, String serverResponse)
    {
            Gson gson = new Gson();
            logger = application.component.providesLoggerProvider.get();
            OnityUtils.applicationContext = application.getApplicationContext().getApplicationContext();

            WebSocketResponse webSocketResponse = gson.fromJson(serverResponse, WebSocketResponse.class);
            // The same response text is parsed again into the envelope type whose getMessage
            // yields the endpoint message; for an empty response fromJson returns null, and this
            // line throws NullPointerException.
            OnityEndpointWebSocketMessage keyWebSocketMessage = gson.fromJson(serverResponse, OnityEndpointWebSocketMessage.class);
            onityEndpointCreatedMessage = keyWebSocketMessage.getMessage();
    }

    @Override
    public void handleMessage() {

        if (this.onityEndpointCreatedMessage != null) {

            Log.d("wstest","OnityKeyCreatedHandler handle message inside");
            try {
                // Blocks the calling thread for 3000 ms before logging and posting; an interrupt
                // only ends the wait early and is logged, and the post still happens.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.d("wstest","Unable to sleep");
            }

            logger.logI("KeyId: " + this.onityEndpointCreatedMessage.getKeyId() + " HotelId: " + this.onityEndpointCreatedMessage.getHotelId() + " GuestId: " + this.onityEndpointCreatedMessage.getGuestId());

            EventBus.getDefault().post(this.onityEndpointCreatedMessage);
        }
    }
}
