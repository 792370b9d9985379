/*
 * Wraps one endpoint-created payload with its Id, MessageId and Type strings; fields are private
 * and reached only through getters and setters, or set together by the four-argument constructor.
 * Type is a free String, and nothing here checks that it matches the payload.
 */
package ag.app.android.Model.Key.onity;

public class OnityEndpointWebSocketMessage {

    private String Id;
    private String MessageId;
    private String Type;
    /**
     * The payload is held by reference, not copied.
     */
    private OnityEndpointCreatedMessage Message;

    public String getId() {
        return Id;
    }

    public OnityEndpointCreatedMessage getMessage() {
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

    public void setMessage(OnityEndpointCreatedMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    public OnityEndpointWebSocketMessage() {

    }

    public OnityEndpointWebSocketMessage(String id, String messageId, String type, OnityEndpointCreatedMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
