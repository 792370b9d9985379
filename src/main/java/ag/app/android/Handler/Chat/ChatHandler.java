/*
 * Parses a JSON chat frame with Gson into a ChatWebsocketMessage at construction, keeps its inner
 * ChatMessage, and in handleMessage posts that message on the default EventBus, posting nothing
 * when the frame carried no message.
 */
package ag.app.android.Handler.Chat;

import ag.app.android.Handler.Handler;
import ag.app.android.Model.WebSocket.ChatMessage;
import ag.app.android.Model.WebSocket.ChatWebsocketMessage;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class ChatHandler implements Handler {

  public final ChatMessage message;

  public ChatHandler(String jsonString) {
    Gson gson = new Gson();
    var websocketMessage = gson.fromJson(jsonString, ChatWebsocketMessage.class);
    message = websocketMessage.getMessage();
  }

  @Override
  public void handleMessage() {
    if (message == null) {
      return;
    }
    EventBus.getDefault().post(message);
  }

}
