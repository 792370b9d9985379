/*
 * Summarizes one guest request as a list entry. It holds ids for the request, booking, hotel and
 * sender, plus the hotel name and subject. It also holds the latest message text, time and avatar,
 * the creation time and a status string. Two flags say whether the guest waits for a reply and
 * whether the latest message was seen. Fields are private and reached only through getters and
 * setters, and the full constructor sets all fifteen at once.
 */
package ag.app.android.Model.Request;

import java.io.Serializable;
import java.util.Date;

public class Request implements Serializable {
    /** Id of user request message*/
    private String Id;
    /** Booking Id*/
    private String BookingId;
    /** Hotel Id*/
    private String HotelId;
    /** Hotel Name*/
    private String HotelName;
    /** Subject of the request*/
    private String Subject;
    /** Last Request Message text*/
    private String LastRequestMessage;
    /** Time of the last request message*/
    private Date LastRequestTime;
    /** Time user created request*/
    private Date CreatedRequestTime;
    /** Solved or Active Request*/
    private String Status;
    /** Avatar Image Url to show for last reply*/
    private String LastRequestProfileImage;
    /** Indicator that guest waits for reply*/
    private boolean WaitingReply;
    /** Users First Name*/
    private String FirstName;
    /** User Last Name*/
    private String LastName;
    /** Indicator that user opened latest message request*/
    private boolean LastRequestIsSeen;
    /** User Id*/
    private String SenderId;

    /**
     * Leaves strings and dates null and both flags false, so a freshly built Request reads as not
     * waiting and not seen.
     */
    public Request() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public Date getCreatedRequestTime() {
        return CreatedRequestTime;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getLastRequestMessage() {
        return LastRequestMessage;
    }

    public String getLastRequestProfileImage() {
        return LastRequestProfileImage;
    }

    /**
     * Returns the stored Date itself, as does getCreatedRequestTime, so changing the returned
     * object changes this Request.
     */
    public Date getLastRequestTime() {
        return LastRequestTime;
    }

    public String getSenderId() {return SenderId;}

    /**
     * Returns whatever string was stored. The field comment names Solved and Active, which match
     * the constants in RequestMessage, but nothing here rejects other values.
     */
    public String getStatus() {
        return Status;
    }

    public String getSubject() {
        return Subject;
    }

    public boolean isLastRequestIsSeen() {
        return LastRequestIsSeen;
    }

    public boolean isWaitingReply() {
        return WaitingReply;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setCreatedRequestTime(Date createdRequestTime) {
        CreatedRequestTime = createdRequestTime;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLastRequestIsSeen(boolean lastRequestIsSeen) {
        LastRequestIsSeen = lastRequestIsSeen;
    }

    public void setLastRequestMessage(String lastRequestMessage) {
        LastRequestMessage = lastRequestMessage;
    }

    public void setLastRequestProfileImage(String lastRequestProfileImage) {
        LastRequestProfileImage = lastRequestProfileImage;
    }

    public void setLastRequestTime(Date lastRequestTime) {
        LastRequestTime = lastRequestTime;
    }

    public void setSenderId(String senderId) {SenderId = senderId;}

    public void setStatus(String status) {
        Status = status;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * Stored as given. Nothing in this class ties it to LastRequestIsSeen, so the two flags are
     * updated independently.
     */
    public void setWaitingReply(boolean waitingReply) {
        WaitingReply = waitingReply;
    }

    /**
     * Takes fifteen arguments in field order, ending with senderId. There are eleven Strings, two
     * Dates and two booleans, so same-type neighbours can be swapped without a compile error, for
     * example lastRequestTime and createdRequestTime.
     */
    public Request(String id, String bookingId, String hotelId, String hotelName, String subject, String lastRequestMessage, Date lastRequestTime,
                   Date createdRequestTime, String status, String lastRequestProfileImage, boolean waitingReply, String firstName, String lastName,
                   boolean lastRequestIsSeen,String senderId) {
        Id = id;
        BookingId = bookingId;
        HotelId = hotelId;
        HotelName = hotelName;
        Subject = subject;
        LastRequestMessage = lastRequestMessage;
        LastRequestTime = lastRequestTime;
        CreatedRequestTime = createdRequestTime;
        Status = status;
        LastRequestProfileImage = lastRequestProfileImage;
        WaitingReply = waitingReply;
        FirstName = firstName;
        LastName = lastName;
        LastRequestIsSeen = lastRequestIsSeen;
        SenderId = senderId;
    }
}
