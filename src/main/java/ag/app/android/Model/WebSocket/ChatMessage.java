/*
 * Holds one chat message as plain mutable state: sender first and last name, text, booking, guest
 * and hotel identifiers, a type string, a timestamp and a profile image URL. Values go in through
 * setters or all at once through the nine-argument constructor. Getters return them unchanged.
 * Nothing is validated or derived.
 */
package ag.app.android.Model.WebSocket;

import java.util.Date;

public class ChatMessage {
    private String FirstName;
    private String LastName;
    private String Message;
    private String BookingId;
    private String GuestId;
    private String Type;
    /**
     * The field and its type share the name Date. Java tells them apart by context, so Date in a
     * declaration means java.util.Date, while "Date = date" assigns the field.
     */
    private Date Date;
    private String HotelId;
    private String ProfileImageUrl;

    public ChatMessage() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public Date getDate() {
        return Date;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMessage() {
        return Message;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public String getType() {
        return Type;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Stores each argument as given with no checks, so a null stays null. The date parameter is
     * spelled java.util.Date in full, which is the same type as the imported one.
     */
    public ChatMessage(String firstName, String lastName, String message, String bookingId, String guestId, String type, java.util.Date date, String hotelId, String profileImageUrl) {
        FirstName = firstName;
        LastName = lastName;
        Message = message;
        BookingId = bookingId;
        GuestId = guestId;
        Type = type;
        Date = date;
        HotelId = hotelId;
        ProfileImageUrl = profileImageUrl;
    }
}
