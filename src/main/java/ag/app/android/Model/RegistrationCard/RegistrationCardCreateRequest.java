/*
 * Serializable request holding the data for creating a registration card: stay dates, identity and
 * contact details, a signature, a User-package Address, additional guests and the booking, guest,
 * user and hotel ids. It carries no identity-document, company or checkbox data, unlike
 * PutRegistrationCardRequestModel. Values go in through the 19-argument constructor or through
 * setters after the empty constructor, and nothing is validated or derived.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.User.Address;

import java.io.Serializable;
import java.util.List;

public class RegistrationCardCreateRequest implements Serializable {

    /**
     * Stored and returned by reference, so a caller's later edits to the list change the request.
     */
    private List<AdditionalGuest> AdditionalGuests;

    /**
     * BirthDate, EndDate and StartDate are Strings; no date format is enforced here.
     */
    private String BirthDate;

    private String EndDate;

    private String StartDate;

    /**
     * ReservationNumber and BookingId are independent strings; nothing ties one to the other.
     */
    private String ReservationNumber;

    private String PassportNumber;

    private String Nationality;

    /**
     * Signature is a String with no encoding or length check here.
     */
    private String Signature;

    private String Gender;

    private String PhoneNumber;

    private String Email;

    private String Title;

    /**
     * The field shares its name with its type; Java tells them apart by context, so Address in a
     * declaration is the type and Address in an assignment is this field.
     */
    private Address Address;

    private String LastName;

    private String FirstName;

    private String BookingId;

    private String GuestId;

    private String UserId;

    private String HotelId;

    /**
     * Leaves every field null until setters run.
     */
    public RegistrationCardCreateRequest() {
    }

    public List<AdditionalGuest> getAdditionalGuests() {
        return AdditionalGuests;
    }

    public Address getAddress() {
        return Address;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getEmail() {
        return Email;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGender() {
        return Gender;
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

    public String getNationality() {
        return Nationality;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public String getSignature() {
        return Signature;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAdditionalGuests(List<AdditionalGuest> additionalGuests) {
        AdditionalGuests = additionalGuests;
    }

    public void setAddress(Address address) {
        Address = address;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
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

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * endDate precedes startDate and lastName precedes firstName, and both pairs are Strings. A
     * caller passing the start value and then the end value therefore stores the start in EndDate
     * and the end in StartDate without any error. The address parameter spells out the full
     * package name, which names the same type as the import.
     */
    public RegistrationCardCreateRequest(List<AdditionalGuest> additionalGuests, String birthDate, String endDate, String startDate, String reservationNumber, String passportNumber, String nationality, String signature, String gender, String phoneNumber, String email, String title, ag.app.android.Model.User.Address address, String lastName, String firstName, String bookingId, String guestId, String userId, String hotelId) {
        AdditionalGuests = additionalGuests;
        BirthDate = birthDate;
        EndDate = endDate;
        StartDate = startDate;
        ReservationNumber = reservationNumber;
        PassportNumber = passportNumber;
        Nationality = nationality;
        Signature = signature;
        Gender = gender;
        PhoneNumber = phoneNumber;
        Email = email;
        Title = title;
        Address = address;
        LastName = lastName;
        FirstName = firstName;
        // The four ids come last, in the order booking, guest, user, hotel, all Strings, so
        // callers must match that order exactly.
        BookingId = bookingId;
        GuestId = guestId;
        UserId = userId;
        HotelId = hotelId;
    }
}
