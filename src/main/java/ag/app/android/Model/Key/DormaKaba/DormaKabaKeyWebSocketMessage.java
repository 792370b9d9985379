/*
 * Envelope around one key-created payload, adding a record id, a message id and a type string.
 */
package ag.app.android.Model.Key.DormaKaba;

public class DormaKabaKeyWebSocketMessage {
    private String Id;
    private String MessageId;
    private String Type;
    private DormaKabaKeyCreatedMessage Message;

    public DormaKabaKeyWebSocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public DormaKabaKeyCreatedMessage getMessage() {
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

    public void setMessage(DormaKabaKeyCreatedMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Parameters run id, type, messageId, message. This differs from the field order and from the
     * endpoint wrapper's constructor, where messageId comes first, so positional callers must
     * follow this order.
     */
    public DormaKabaKeyWebSocketMessage(String id, String type, String messageId, DormaKabaKeyCreatedMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
