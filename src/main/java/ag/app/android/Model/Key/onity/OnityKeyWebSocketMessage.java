/*
 * Wraps one key-created payload with its Id, MessageId and Type strings, reached through getters
 * and setters or set together by the four-argument constructor; serializing it also serializes the
 * nested payload, which is itself Serializable.
 */
package ag.app.android.Model.Key.onity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change here alters the derived one.
 */
public class OnityKeyWebSocketMessage implements Serializable {

    private String Id;
    private String MessageId;
    private String Type;
    private OnityKeyCreatedMessage Message;

    public String getId() {
        return Id;
    }

    public OnityKeyCreatedMessage getMessage() {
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

    public void setMessage(OnityKeyCreatedMessage message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    public OnityKeyWebSocketMessage() {

    }

    public OnityKeyWebSocketMessage(String id, String messageId, String type, OnityKeyCreatedMessage message) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = message;
    }
}
