/*
 * Envelope pairing Id, MessageId and Type strings with a Comment payload. Unlike its sibling
 * envelopes, it also offers a two-argument constructor.
 */
package ag.app.android.Model.WebSocket;

import ag.app.android.Model.Support.Comment;

public class SupportWebSocketMessage {
    private String Id;
    private String MessageId;
    private String Type;
    private Comment Message;

    public SupportWebSocketMessage() {
    }

    public String getId() {
        return Id;
    }

    public Comment getMessage() {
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

    public void setMessage(Comment comment) {
        Message = comment;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Sets only Id and the comment. MessageId and Type stay null until their setters are called,
     * so readers must be ready for null there.
     */
    public SupportWebSocketMessage(String id, Comment comment) {
        Id = id;
        Message = comment;
    }

    public SupportWebSocketMessage(String id, String messageId, String type, Comment comment) {
        Id = id;
        MessageId = messageId;
        Type = type;
        Message = comment;
    }
}
