/*
 * Holds only the Id, MessageId and Type strings of an envelope, with no payload. It is
 * Serializable, so it can pass through Java object streams.
 */
package ag.app.android.Model.WebSocket;

import java.io.Serializable;

public class WebSocketResponse implements Serializable {
    private String Id;
    private String MessageId;
    private String Type;

    public WebSocketResponse() {
    }

    public String getId() {
        return Id;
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

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Parameters come as id, type, messageId, unlike the field order. Swapping type and messageId
     * still compiles but fills the wrong fields.
     */
    public WebSocketResponse(String id, String type, String messageId) {
        Id = id;
        MessageId = messageId;
        Type = type;
    }
}
