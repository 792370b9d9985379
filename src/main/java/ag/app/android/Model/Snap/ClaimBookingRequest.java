/*
 * Groups a user id, first and last name, phone number, email and three booking identifiers into
 * one serializable value with no logic. The no-argument constructor leaves every field null so the
 * object can be filled through the setters. The full constructor sets all eight fields at once. No
 * field is checked for null, format or consistency, so any combination of values can be stored.
 */
package ag.app.android.Model.Snap;

import java.io.Serializable;

public class ClaimBookingRequest implements Serializable {
    private String UserId;
    private String FirstName;
    private String LastName;
    private String PhoneNumber;
    private String Email;
    private String BookingId;
    private String BookingNumber;
    private String BookingType;

    /**
     * Leaves all eight fields null; each one must be set separately before the object is complete.
     */
    public ClaimBookingRequest(){}

    /**
     * Parameters come in this order: user id, first name, last name, phone, email, booking id,
     * booking number, booking type. All are Strings, so swapped arguments still compile and are
     * stored in the wrong fields.
     */
    public ClaimBookingRequest(String userId, String FirstName, String LastName, String phoneNumber, String email, String bookingId, String bookingNumber, String bookingType) {
        UserId = userId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        PhoneNumber = phoneNumber;
        Email = email;
        BookingId = bookingId;
        BookingNumber = bookingNumber;
        BookingType = bookingType;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getBookingNumber() {
        return BookingNumber;
    }

    public String getBookingType() {
        return BookingType;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setBookingNumber(String bookingNumber) {
        BookingNumber = bookingNumber;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
