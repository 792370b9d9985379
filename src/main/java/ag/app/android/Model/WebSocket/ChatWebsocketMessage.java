/*
 * Wraps a ChatMessage payload in an envelope with three strings of its own: Id, MessageId and
 * Type. The envelope's Type and the payload's Type are separate fields that nothing here keeps in
 * step. getMessage returns the stored payload object itself, so changes to it show through every
 * holder.
 */
package ag.app.android.Model.WebSocket;

public class ChatWebsocketMessage {
    private String Id;
    private String MessageId;
    private String Type;
    private ChatMessage Message;

    public ChatWebsocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public ChatMessage getMessage() {
        return Message;
    }

    public String getMessageId() {
        return MessageId;
    }

    public String getType() {
        return Type;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMessage(ChatMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    public ChatWebsocketMessage(String id, String messageId, String type, ChatMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
