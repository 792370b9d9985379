/*
 * Represents one message in a guest request thread. It holds the id and time, the guest, booking
 * and user it belongs to, the answering employee if any, sender names and avatar, the text, a type
 * string and a time identifier. It is a plain serializable holder whose getters and setters read
 * and write the fields directly. It is filled one field at a time after the no-arg constructor, or
 * all at once through the full constructor.
 */
package ag.app.android.Model.Request;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    /**
     * Id of the message
     */
    private String Id;
    /**
     * Time of the message
     */
    private Date Time;
    /**
     * Guest id of the sender
     */
    private String GuestId;
    /**
     * BookingId of the user
     */
    private String BookingId;

    /**
     * These are two string values for Type. setType does not check against them, so any string can
     * be stored.
     */
    public static final String REQUESTREPLY = "RequestReply";
    public static final String REQUEST = "Request";

    /**
     * UserId of the sender message
     */
    private String UserId;
    /**
     *Internal id of employee that answers to the message
     */
    private String EmployeeId;
    /**
     * First name of the person who leaves the message
     */
    private String SenderFirstName;
    /**
     * Last name of the person who leaves the message
     */
    private String SenderLastName;
    /**
     * User Message
     */
    private String Message;
    /**
     * Type of Message
     */
    private String Type;
    /**
     * Avatar Image Url
     */
    private String ProfileImageUrl;
    /**
     * Message time identifier
     */
    private String MessageTimeId;

    public Message() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getId() {
        return Id;
    }

    public String getMessage() {
        return Message;
    }

    public String getMessageTimeId() {
        return MessageTimeId;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public String getSenderFirstName() {
        return SenderFirstName;
    }

    public String getSenderLastName() {
        return SenderLastName;
    }

    /**
     * Returns the stored Date itself. Date is mutable, so a caller that changes the returned
     * object changes this message's time too.
     */
    public Date getTime() {
        return Time;
    }

    public String getType() {
        return Type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageTimeId(String messageTimeId) {
        MessageTimeId = messageTimeId;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public void setSenderFirstName(String senderFirstName) {
        SenderFirstName = senderFirstName;
    }

    public void setSenderLastName(String senderLastName) {
        SenderLastName = senderLastName;
    }

    /**
     * Stores the caller's Date by reference, with the same sharing as the getter.
     */
    public void setTime(Date time) {
        Time = time;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Takes twelve arguments in the declaration order of the fields: id, time, guest, booking,
     * user, employee, first and last name, text, type, avatar URL and time id. The two
     * neighbouring name Strings, or the type and avatar Strings, can be swapped without a compile
     * error.
     */
    public Message(String id, Date time, String guestId, String bookingId, String userId, String employeeId, String senderFirstName, String senderLastName, String message, String type, String profileImageUrl, String messageTimeId) {
        Id = id;
        Time = time;
        GuestId = guestId;
        BookingId = bookingId;
        UserId = userId;
        EmployeeId = employeeId;
        SenderFirstName = senderFirstName;
        SenderLastName = senderLastName;
        Message = message;
        Type = type;
        ProfileImageUrl = profileImageUrl;
        MessageTimeId = messageTimeId;
    }
}
