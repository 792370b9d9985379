/*
 * Collects what a booking claim sends: the user's address, coordinates, email, phone, names and
 * user id, the hotel id and a list of BookingToClaim entries. Values set through setters or the
 * ten-argument constructor are stored as given, with no validation or copying.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import ag.app.android.Model.User.Address;

import java.io.Serializable;
import java.util.List;

public class ClaimBookingRequestModel implements Serializable {

    /**
     * The field shares its name with its type. The accessors spell the type as
     * ag.app.android.Model.User.Address, which is the same type as the import.
     */
    private Address Address;
    /**
     * Primitive doubles, so both coordinates read 0.0 when never set.
     */
    private double Latitude;
    private double Longitude;
    private String Email;
    private String PhoneNumber;
    private String LastName;
    private String FirstName;
    private String UserId;
    private String HotelId;
    /**
     * Holds the caller's list itself, so changes made to that list after it is set show up here,
     * and a null list stays null.
     */
    private List<BookingToClaim> BookingToClaimList;

    public ClaimBookingRequestModel() {
    }

    public ag.app.android.Model.User.Address getAddress() {
        return Address;
    }

    public List<BookingToClaim> getBookingToClaimList() {
        return BookingToClaimList;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getLastName() {
        return LastName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddress(ag.app.android.Model.User.Address address) {
        Address = address;
    }

    public void setBookingToClaimList(List<BookingToClaim> bookingToClaimList) {
        BookingToClaimList = bookingToClaimList;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Latitude comes before longitude here, the reverse of FutureTrip's constructor; both are
     * double, so a swap compiles. Email, phone, last name and first name follow as Strings in that
     * order.
     */
    public ClaimBookingRequestModel(Address address, double latitude, double longitude, String email,
                                    String phoneNumber, String lastName, String firstName, String userId,
                                    String hotelId, List<BookingToClaim> bookingToClaimList) {
        Address = address;
        Latitude = latitude;
        Longitude = longitude;
        Email = email;
        PhoneNumber = phoneNumber;
        LastName = lastName;
        FirstName = firstName;
        UserId = userId;
        HotelId = hotelId;
        BookingToClaimList = bookingToClaimList;
    }
}
