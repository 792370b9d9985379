/*
 * Turns an Onity key-created web socket payload into an OnityKeyCreatedMessage at construction
 * time. On handleMessage it logs the message's key, hotel and guest ids and posts it on the
 * default EventBus. Constructing it also takes the logger from the application component and
 * writes the application context into the static OnityUtils.applicationContext.
 */
package ag.app.android.Handler.Key.onity;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Key.onity.OnityKeyCreatedMessage;
import ag.app.android.Model.Key.onity.OnityKeyWebSocketMessage;
import ag.app.android.Model.WebSocket.WebSocketResponse;
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;

import android.util.Log;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class OnityKeyCreatedHandler implements Handler {
    public final OnityKeyCreatedMessage onityKeyCreatedMessage;

    @Inject
    public AGLogger logger;

    public OnityKeyCreatedHandler(AeroGuestApplication application, String serverResponse)
    {
        Gson gson = new Gson();
        logger = application.component.providesLoggerProvider.get();
        OnityUtils.applicationContext = application.getApplicationContext().getApplicationContext();

        WebSocketResponse webSocketResponse = gson.fromJson(serverResponse, WebSocketResponse.class);
        // Gson throws on malformed JSON and returns null for empty input, in which case getMessage
        // here throws NullPointerException.
        OnityKeyWebSocketMessage keyWebSocketMessage = gson.fromJson(serverResponse, OnityKeyWebSocketMessage.class);
        onityKeyCreatedMessage = keyWebSocketMessage.getMessage();
    }

    @Override
    public void handleMessage() {
        if (this.onityKeyCreatedMessage != null) {

            Log.d("wstest","OnityKeyCreatedHandler handle message inside");
            try {
                // Waits 3000 ms on the caller's thread; if interrupted, the wait ends early and
                // posting continues.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.d("wstest","Unable to sleep");
            }

            logger.logI("KeyId: " + this.onityKeyCreatedMessage.getKeyId() + " HotelId: " + this.onityKeyCreatedMessage.getHotelId() + " GuestId: " + this.onityKeyCreatedMessage.getGuestId());

            EventBus.getDefault().post(this.onityKeyCreatedMessage);
        }
    }
}
