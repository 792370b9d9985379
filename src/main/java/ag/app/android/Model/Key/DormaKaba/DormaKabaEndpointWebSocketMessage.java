/*
 * Wraps one endpoint-created payload with a record id, a message id and a type string, forming the
 * envelope of an endpoint web-socket message.
 */
package ag.app.android.Model.Key.DormaKaba;

public class DormaKabaEndpointWebSocketMessage {
    private String Id;
    private String MessageId;
    /**
     * Package-private, unlike the other fields, so code in this package can read it directly
     * without the getter.
     */
    DormaKabaEndpointCreatedMessage Message;
    private String Type;

    public DormaKabaEndpointWebSocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public DormaKabaEndpointCreatedMessage getMessage() {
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

    public void setMessage(DormaKabaEndpointCreatedMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Takes messageId before id, the reverse of the field order, so positional callers must pass
     * them in this order.
     */
    public DormaKabaEndpointWebSocketMessage(String messageId, String id, DormaKabaEndpointCreatedMessage message, String type) {
        Id = id;
        MessageId = messageId;
        Message = message;
        Type = type;
    }
}
