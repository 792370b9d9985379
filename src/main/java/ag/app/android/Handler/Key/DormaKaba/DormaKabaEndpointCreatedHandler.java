/*
 * Turns a DormaKaba endpoint-created websocket frame into an endpoint registration on the
 * application. The constructor parses the JSON into a DormaKabaEndpointWebSocketMessage with the
 * Gson field and keeps its inner message. handleMessage later passes that message's endpoint id to
 * aeroGuestApplication.registerDormaKabaEndpoint, and does nothing when the frame had no message.
 */
package ag.app.android.Handler.Key.DormaKaba;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Key.DormaKaba.DormaKabaEndpointCreatedMessage;
import ag.app.android.Model.Key.DormaKaba.DormaKabaEndpointWebSocketMessage;

import android.util.Log;

import com.google.gson.Gson;

public final class DormaKabaEndpointCreatedHandler implements Handler {

    public final DormaKabaEndpointCreatedMessage dormaKabaEndpointCreatedMessage;
    public final AeroGuestApplication aeroGuestApplication;
    /**
     * Field initializers run before the constructor body, so this Gson instance is ready for the
     * parse and is reused for debug logging in handleMessage.
     */
    public final Gson gson = new Gson();

    public DormaKabaEndpointCreatedHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = aeroGuestApplication.component;
        final AGLogger logger = component.providesLoggerProvider.get();


        // toJson on a String encodes it as a quoted JSON string literal, so the log shows the raw
        // frame escaped.
        Log.d("DormaKabaTest", "dormaKabaEndpointCreatedMessage constuctor: " + gson.toJson(jsonString));
        this.aeroGuestApplication = aeroGuestApplication;
        var websocketMessage = gson.fromJson(jsonString, DormaKabaEndpointWebSocketMessage.class);
        dormaKabaEndpointCreatedMessage = websocketMessage.getMessage();
    }

    @Override
    public void handleMessage() {
        Log.d("DormaKabaTest", "handleMessage dormaKabaEndpointCreatedMessage");
        if (dormaKabaEndpointCreatedMessage != null) {
            Log.d("DormaKabaTest", "dormaKabaEndpointCreatedMessage: " + gson.toJson(dormaKabaEndpointCreatedMessage));
            aeroGuestApplication.registerDormaKabaEndpoint(dormaKabaEndpointCreatedMessage.getEndpointId());
        }
    }

}
