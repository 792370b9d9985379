/*
 * Collects everything needed to open a new guest request. It records who sends it (guest and user
 * ids, sender names and avatar) and where it belongs (hotel, booking, room and booking number). It
 * also records what it says: subject, message and extra guests to include. It has only the full
 * constructor, so every value is supplied at once, and the setters change single fields
 * afterwards. Unlike the read models in this package, it is not Serializable.
 */
package ag.app.android.Model.Request;

import java.util.List;

public class CreateRequestMessage {
    /**
     * Guest Id
     */
    private String GuestId;

    /**
     * User Id
     */
    private String UserId;

    /**
     * Hotel Id
     */
    private String HotelId;

    /**
     * Booking Id
     */
    private String BookingId;

    /**
     * Hotel name
     */
    private String HotelName;

    /**
     * User First Name
     */
    private String SenderFirstName;

    /**
     * User Last Name
     */
    private String SenderLastName;

    /**
     * Profile Image Url
     */
    private String ProfileImageUrl;

    /**
     * Guests to include
     */
    private List<String> GuestsToInclude;

    /**
     * Room Number
     */
    private String RoomNumber;

    /**
     * PMS Booking Number
     */
    private String PMSBookingNumber;

    /**
     * Subject
     */
    private String Subject;

    /**
     * Message
     */
    private String Message;

    /**
     * Takes thirteen arguments, twelve of them Strings, so order matters. The ids come first
     * (guest, user, hotel, booking), then hotel name, sender first and last name and profile image
     * URL. The guests list, room number, booking number, subject and message follow. The list is
     * kept by reference, not copied.
     */
    public CreateRequestMessage(String guestId, String userId, String hotelId, String bookingId, String hotelName, String senderFirstName, String senderLastName, String profileImageUrl, List<String> guestsToInclude, String roomNumber, String PMSBookingNumber, String subject, String message) {
        GuestId = guestId;
        UserId = userId;
        HotelId = hotelId;
        BookingId = bookingId;
        HotelName = hotelName;
        SenderFirstName = senderFirstName;
        SenderLastName = senderLastName;
        ProfileImageUrl = profileImageUrl;
        GuestsToInclude = guestsToInclude;
        RoomNumber = roomNumber;
        // The parameter has the same name as the field, so this. is needed. Without it the
        // parameter would be assigned to itself and the field would stay null.
        this.PMSBookingNumber = PMSBookingNumber;
        Subject = subject;
        Message = message;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public List<String> getGuestsToInclude() {
        return GuestsToInclude;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getMessage() {
        return Message;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public String getSenderFirstName() {
        return SenderFirstName;
    }

    public String getSenderLastName() {
        return SenderLastName;
    }

    public String getSubject() {
        return Subject;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setGuestsToInclude(List<String> guestsToInclude) {
        GuestsToInclude = guestsToInclude;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        // Same shadowing as in the constructor: dropping this. would leave the field unchanged.
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public void setSenderFirstName(String senderFirstName) {
        SenderFirstName = senderFirstName;
    }

    public void setSenderLastName(String senderLastName) {
        SenderLastName = senderLastName;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
