/*
 * Parses a Snap check-in web socket payload when constructed, and on handleMessage posts its
 * message wrapped in a SnapCheckInWebSocketReceived event on the default EventBus.
 */
package ag.app.android.Handler.Snap;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Event.SnapCheckInWebSocketReceived;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Snap.SnapWebSocketMessage;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class SnapCheckInHandler implements Handler
{
    public final SnapWebSocketMessage webSocketMessage;

    public SnapCheckInHandler(AeroGuestApplication application, String serverResponse)
    {
        Gson gson = new Gson();

        webSocketMessage = gson.fromJson(serverResponse, SnapWebSocketMessage.class);
    }

    @Override
    public void handleMessage()
    {
        // The event is posted whatever getMessage returns, null included.
        EventBus.getDefault().post(new SnapCheckInWebSocketReceived(webSocketMessage.getMessage()));
    }
}
