/*
 * Reacts to a DormaKaba key-created websocket frame by refreshing keys from the backend and
 * broadcasting the event. The constructor parses the JSON into a DormaKabaKeyWebSocketMessage and
 * keeps its inner DormaKabaKeyCreatedMessage. handleMessage then waits three seconds, asks the
 * application's DormaKabaKeyService, if there is one, to synchronize with the backend, and finally
 * posts the message on the default EventBus. Nothing happens when the frame had no message.
 */
package ag.app.android.Handler.Key.DormaKaba;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Handler.Handler;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyCreatedMessage;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyWebSocketMessage;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class DormaKabaKeyCreatedHandler implements Handler {

    public final DormaKabaKeyCreatedMessage dormaKabaKeyCreatedMessage;
    public final AeroGuestApplication aeroGuestApplication;

    public DormaKabaKeyCreatedHandler(AeroGuestApplication aeroGuestApplication, String jsonString) {
        Gson gson = new Gson();
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = aeroGuestApplication.component;
        final AGLogger logger = component.providesLoggerProvider.get();
        final KeyDb keyDb = component.keyDbProvider.get();
        final Context context = component.providesContextProvider.get();

        this.aeroGuestApplication = aeroGuestApplication;
        var websocketMessage = gson.fromJson(jsonString, DormaKabaKeyWebSocketMessage.class);
        dormaKabaKeyCreatedMessage = websocketMessage.getMessage();
    }

    @Override
    public void handleMessage() {
        Log.d("DormaKabaTest", "DormaKabaKeyCreatedHandler handle message");
        if (dormaKabaKeyCreatedMessage != null) {
            Log.d("DormaKabaTest", "DormaKabaKeyCreatedHandler handle message inside");
            try {
                // Blocks the calling thread for 3000 ms before synchronizing; if interrupted, the
                // sleep ends early, the interruption is logged and processing continues.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.d("wstest", "Unable to sleep");
            }

            DormaKabaKeyService dormaKabaKeyService = aeroGuestApplication.dormaKabaKeyService;
            // The application's service field can be null, in which case synchronization is
            // skipped but the event below is still posted.
            if (dormaKabaKeyService != null) {
                // Synchronize with the backend
                dormaKabaKeyService.synchronizeWithBackend();
            }
            Log.d("wstest", "KeyId: " + dormaKabaKeyCreatedMessage.getKeyId()
                    + " HotelId: " + dormaKabaKeyCreatedMessage.getHotelId()
                    + " GuestId: " + dormaKabaKeyCreatedMessage.getGuestId());
            // Posted only after the synchronize call has returned.
            EventBus.getDefault().post(dormaKabaKeyCreatedMessage);
        }
    }

}
