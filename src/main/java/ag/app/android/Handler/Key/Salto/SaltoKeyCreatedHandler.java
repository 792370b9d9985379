/*
 * Parses a Salto key-created websocket frame and logs the key, hotel and guest ids from it. The
 * constructor fetches the logger from the application's component and deserializes the JSON both
 * as a WebSocketResponse and as a SaltoKeyWebSocketMessage, storing the inner message of the
 * second. handleMessage returns without logging when the frame had no message.
 */
package ag.app.android.Handler.Key.Salto;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Key.Salto.SaltoKeyMessage;
import ag.app.android.Model.Key.Salto.SaltoKeyWebSocketMessage;
import ag.app.android.Model.WebSocket.WebSocketResponse;

import com.google.gson.Gson;

import javax.inject.Inject;

public final class SaltoKeyCreatedHandler implements Handler {

    @Inject
    public final AGLogger logger;
    public final SaltoKeyMessage saltoKey;

    public SaltoKeyCreatedHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        Gson gson = new Gson();
        logger = aeroGuestApplication.component.providesLoggerProvider.get();
        WebSocketResponse webSocketResponse = gson.fromJson(jsonString, WebSocketResponse.class);
        SaltoKeyWebSocketMessage message = gson.fromJson(jsonString, SaltoKeyWebSocketMessage.class);
        saltoKey = message.getMessage();
    }

    @Override
    public void handleMessage() {
       if (saltoKey == null) {
           return;
       }
       logger.logI("KeyId: " + saltoKey.getKeyId()
               + " HotelId: " + saltoKey.getHotelId()
               + " GuestId: " + saltoKey.getGuestId());
    }

}
