/*
 * Provides the parsing shared by the Seos handlers: Preferences is read from the application's
 * component, and the JSON is read both as a WebSocketResponse, whose id subclasses use, and as a
 * SeosWebsocketMessage whose inner SeosMessage drives their handling.
 */
package ag.app.android.Handler.Key.Seos;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Model.WebSocket.SeosMessage;
import ag.app.android.Model.WebSocket.SeosWebsocketMessage;
import ag.app.android.Model.WebSocket.WebSocketResponse;

import com.google.gson.Gson;

import javax.inject.Inject;

public class BaseSeosHandler {
    @Inject
    public Preferences preferences;
    public final WebSocketResponse webSocketResponse;
    public final SeosMessage seosMessage;

    public BaseSeosHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        Gson gson = new Gson();
        preferences = aeroGuestApplication.component.preferences();
        webSocketResponse = gson.fromJson(jsonString, WebSocketResponse.class);
        SeosWebsocketMessage message = gson.fromJson(jsonString, SeosWebsocketMessage.class);
        seosMessage = message.getMessage();
        // The whole Seos message is saved as JSON under the WebSocketResponse key; apply writes
        // asynchronously and each new frame replaces the previous copy.
        preferences.sharedPreferences.edit().putString("WebSocketResponse", preferences.gson.toJson(message)).apply();
    }
}
