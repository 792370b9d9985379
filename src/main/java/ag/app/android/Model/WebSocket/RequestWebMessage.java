/*
 * Carries the same sender, text, booking, guest, hotel, type, date and image fields as
 * ChatMessage, plus its own Id and an EmployeeId. It is a mutable holder: setters and the full
 * constructor store values as given, with no validation, and getters hand them back unchanged.
 */
package ag.app.android.Model.WebSocket;

import java.util.Date;

public class RequestWebMessage {
    private String Id;
    private String FirstName;
    private String LastName;
    private String Message;
    private String BookingId;
    private String GuestId;
    private String EmployeeId;
    private String Type;
    /**
     * As in ChatMessage, the field name Date and the imported type Date coexist because Java
     * resolves each by context. The setter and constructor spell the parameter type out as
     * java.util.Date, which is the same type.
     */
    private Date Date;
    private String HotelId;
    private String ProfileImageUrl;

    public RequestWebMessage() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public Date getDate() {
        return Date;
    }

    public String getEmployeeId() {
        return EmployeeId;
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

    public String getId() {
        return Id;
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

    public void setDate(java.util.Date date) {
        Date = date;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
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

    public void setId(String id) {
        Id = id;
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
     * The eleven arguments start with Id and put EmployeeId between GuestId and Type. Nearly all
     * are String, so swapping two of them compiles silently. Match this order exactly at each call
     * site.
     */
    public RequestWebMessage(String id, String firstName, String lastName, String message, String bookingId, String guestId, String employeeId, String type, java.util.Date date, String hotelId, String profileImageUrl) {
        Id = id;
        FirstName = firstName;
        LastName = lastName;
        Message = message;
        BookingId = bookingId;
        GuestId = guestId;
        EmployeeId = employeeId;
        Type = type;
        Date = date;
        HotelId = hotelId;
        ProfileImageUrl = profileImageUrl;
    }
}
