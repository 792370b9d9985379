/*
 * Envelope that attaches Id, MessageId and Type strings to a SeosMessage payload, with the same
 * shape as the chat and request envelopes. Getters and setters pass the payload reference through
 * unchanged. The envelope's Type has no link to any field inside the payload.
 */
package ag.app.android.Model.WebSocket;

public class SeosWebsocketMessage {
    private String Id;
    private String MessageId;
    private String Type;
    private SeosMessage Message;

    public SeosWebsocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public SeosMessage getMessage() {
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

    public void setMessage(SeosMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    public SeosWebsocketMessage(String id, String messageId, String type, SeosMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
