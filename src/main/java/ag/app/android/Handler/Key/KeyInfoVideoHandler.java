/*
 * Parses a key-info-video websocket frame and logs the video URL, hotel id and user id it carries.
 * The constructor takes the logger from the application's component and deserializes the JSON
 * twice, once as a WebSocketResponse and once as a KeyInfoVideoWebSocketMessage, storing the inner
 * message of the second. handleMessage does nothing when that message is null.
 */
package ag.app.android.Handler.Key;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideoMessage;
import ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideoWebSocketMessage;
import ag.app.android.Model.WebSocket.WebSocketResponse;

import com.google.gson.Gson;

import javax.inject.Inject;

public final class KeyInfoVideoHandler implements Handler{

    @Inject
    public final AGLogger logger;
    public final KeyInfoVideoMessage keyInfoVideo;

    public KeyInfoVideoHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {

        Gson gson = new Gson();
        logger = aeroGuestApplication.component.providesLoggerProvider.get();
        WebSocketResponse webSocketResponse = gson.fromJson(jsonString, WebSocketResponse.class);
        KeyInfoVideoWebSocketMessage message = gson.fromJson(jsonString, KeyInfoVideoWebSocketMessage.class);
        keyInfoVideo = message.getMessage();
    }

    @Override
    public void handleMessage() {

       if (keyInfoVideo == null) {
           return;
       }
       logger.logI("Url: " + keyInfoVideo.getUrl() + " HotelId: " + keyInfoVideo.getHotelId() + " UserId: " + keyInfoVideo.getUserId());
    }

}
