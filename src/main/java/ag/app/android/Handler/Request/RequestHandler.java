/*
 * Parses a request web socket payload at construction and, on handleMessage, posts the inner
 * RequestWebMessage on the default EventBus.
 */
package ag.app.android.Handler.Request;

import ag.app.android.Handler.Handler;
import ag.app.android.Model.WebSocket.RequestWebMessage;
import ag.app.android.Model.WebSocket.RequestWebSocketMessage;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class RequestHandler implements Handler
{
    public final RequestWebMessage message;

    public RequestHandler(String serverResponse)
    {
        Gson gson = new Gson();

        RequestWebSocketMessage requestWebSocketMessage =  gson.fromJson(serverResponse, RequestWebSocketMessage.class);
        this.message = requestWebSocketMessage.getMessage();
    }

    @Override
    public void handleMessage()
    {
        // A payload without a message posts nothing, so subscribers never receive null from this
        // handler.
        if (this.message == null) {
            return;
        }
        EventBus.getDefault().post(this.message);
    }
}
