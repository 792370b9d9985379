/*
 * Wraps a SnapWebSocketResponse payload together with two String identifiers, MessageId and Id, in
 * one serializable object. Java serialization of this object also requires the payload to be
 * Serializable, which SnapWebSocketResponse declares.
 */
package ag.app.android.Model.Snap;

import java.io.Serializable;

public class SnapWebSocketMessage implements Serializable {
    private String MessageId;
    private String Id;
    /**
     * getMessage returns this same reference, so changes made to the returned payload are also
     * seen through this message.
     */
    private SnapWebSocketResponse Message;

    public SnapWebSocketMessage(String MessageId, String Id, SnapWebSocketResponse Message){
        this.MessageId = MessageId;
        this.Id = Id;
        this.Message = Message;
    }

    public String getId() {
        return Id;
    }

    public SnapWebSocketResponse getMessage() {
        return Message;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMessage(SnapWebSocketResponse message) {
        Message = message;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }
}
