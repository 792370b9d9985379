/*
 * Envelope pairing an id, a message id and a type string with a nested RukoEndpointMessage
 * payload. Both this class and the payload implement Serializable, so the whole envelope
 * serializes together.
 */
package ag.app.android.Model.Key.Tesa;

import java.io.Serializable;

public class RukoEndpointWebSocketMessage implements Serializable {
    private String Id;
    private String MessageId;
    private String Type;
    /**
     * Holds a reference to the payload; getMessage returns that same object, so edits made through
     * it change this envelope's content.
     */
    private RukoEndpointMessage Message;

    public RukoEndpointWebSocketMessage() {
    }

    public RukoEndpointWebSocketMessage(String id, String messageId, String type, RukoEndpointMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }

    public String getId() {
        return this.Id;
    }

    public RukoEndpointMessage getMessage() {
        return this.Message;
    }

    public String getMessageId() {
        return this.MessageId;
    }

    public String getType() {
        return this.Type;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMessage(RukoEndpointMessage Message) {
        this.Message = Message;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
