/*
 * Envelope that pairs Id, MessageId and Type strings with one RequestWebMessage payload, in the
 * same shape as the chat envelope. The payload is held by reference, and the envelope's Type is
 * independent of the payload's own Type field. The no-argument constructor leaves all four fields
 * null.
 */
package ag.app.android.Model.WebSocket;

public class RequestWebSocketMessage {
    private String Id;
    private String MessageId;
    private String Type;
    private RequestWebMessage Message;

    public RequestWebSocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public RequestWebMessage getMessage() {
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

    public void setMessage(RequestWebMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    public RequestWebSocketMessage(String id, String messageId, String type, RequestWebMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
