/*
 * Represents one inbox entry. Hotel, message, user and sender identifiers, timestamp, text, status
 * and two flags are bound to JSON keys through Gson's SerializedName. Sending, HotelName,
 * HotelImage and Type carry no such annotation. Three constructors build a full message, a shorter
 * message, or an instance holding only type, hotel name and image.
 */
package ag.app.android.Model.inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppThread implements Serializable {
    @SerializedName("hotelId")
    private String HotelId;
    @SerializedName("messageId")
    private String MessageId;
    @SerializedName("userId")
    private String UserId;
    @SerializedName("timeStamp")
    private String TimeStamp;
    @SerializedName("sender")
    private String Sender;
    @SerializedName("senderName")
    private String SenderName;
    @SerializedName("message")
    private String Message;
    @SerializedName("status")
    private String Status;
    /**
     * Both flags are primitive boolean, so they are false until set. Their getters box them to
     * Boolean, and their setters unbox a Boolean, so passing null to setMessageDeleted or
     * setHotelChatEnabled throws NullPointerException.
     */
    @SerializedName("messageDeleted")
    private boolean MessageDeleted;

    @SerializedName("hotelChatEnabled")
    private boolean HotelChatEnabled;

    boolean Sending = false;

    /**
     * HotelName starts as a fixed literal rather than null. Any instance whose name is never set,
     * including those from the two message constructors, returns that literal from getHotelName.
     */
    String HotelName = "hej";

    String HotelImage;
    /**
     * Type is a plain int starting at 0. Only the three-argument constructor and setType change
     * it.
     */
    int Type;

    public AppThread() {

    }

    public Boolean getHotelChatEnabled() {
        return HotelChatEnabled;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelImage() {
        return HotelImage;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getMessage() {
        return Message;
    }

    public Boolean getMessageDeleted() {
        return MessageDeleted;
    }

    public String getMessageId() {
        return MessageId;
    }

    public String getSender() {
        return Sender;
    }

    public String getSenderName() {
        return SenderName;
    }

    public boolean isSending() {
        return Sending;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public int getType() {
        return Type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setHotelChatEnabled(Boolean hotelChatEnabled) {
        HotelChatEnabled = hotelChatEnabled;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelImage(String hotelImage) {
        HotelImage = hotelImage;
    }


    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageDeleted(Boolean messageDeleted) {
        MessageDeleted = messageDeleted;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSending(boolean sending) {
        Sending = sending;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Leaves HotelChatEnabled false, HotelImage null, Type 0 and HotelName at its literal default.
     * A null messageDeleted throws NullPointerException when unboxed into the primitive field.
     */
    public AppThread(String hotelId, String messageId, String userId, String timeStamp, String sender, String senderName, String message, String status, java.lang.Boolean messageDeleted, boolean sending) {
        HotelId = hotelId;
        MessageId = messageId;
        UserId = userId;
        TimeStamp = timeStamp;
        Sender = sender;
        SenderName = senderName;
        Message = message;
        Status = status;
        MessageDeleted = messageDeleted;
        Sending = sending;
    }


    /**
     * Here messageId comes before hotelId, the reverse of the full constructor. SenderName and
     * Status stay null, and MessageDeleted is set to false.
     */
    public AppThread(String messageId, String hotelId, String userId, String timeStamp, String sender, String message, boolean sending) {
        MessageId = messageId;
        HotelId = hotelId;
        UserId = userId;
        TimeStamp = timeStamp;
        Sender = sender;
        Message = message;
        MessageDeleted = false;
        Sending = sending;
    }

    /**
     * Every message field stays null and both flags stay false.
     */
    public AppThread(int type, String hotelName, String hotelImage) {
        Type = type;
        HotelName = hotelName;
        HotelImage = hotelImage;
    }
}
