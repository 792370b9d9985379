/*
 * Collects what a guest submits for a registration card into one Serializable request: personal
 * and contact data, stay dates and party size, identity-document and passport details, company
 * data, a signature with its default flag, additional guests and the signed checkboxes. The
 * guest's address appears twice, as an AddressAlt object and as flat StreetName, ZipCode, City and
 * Country strings, and the class keeps no link between the two. Values come from the 37-argument
 * constructor or from setters after the empty constructor; no method validates, parses or derives
 * anything.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.User.AddressAlt;

import java.io.Serializable;
import java.util.List;

public class PutRegistrationCardRequestModel implements Serializable {

    /**
     * Null unless set; the getter and setter pass this list by reference, so it is shared with the
     * caller.
     */
    private List<AdditionalGuest> AdditionalGuests;

    private String Gender;

    private String Nationality;

    /**
     * Dates throughout this class are plain Strings, and no format is enforced here, so whatever
     * format the caller writes is what the request carries.
     */
    private String BirthDate;

    /**
     * Childs and Adults are ints with no range check and read 0 when never set, which cannot be
     * told apart from an explicit zero.
     */
    private int Childs;

    private int Adults;

    private String EndDate;

    private String StartDate;

    private String BookingId;

    /**
     * Reachable through both getSignatureIsDefault and isSignatureIsDefault, which return the same
     * value.
     */
    private boolean SignatureIsDefault;

    private String Signature;

    private String Email;

    private String PhoneNumber;

    /**
     * PassportNumber and PassportExpiration sit beside the IdentityDocument fields; both sets are
     * stored independently and nothing here copies values between them.
     */
    private String PassportNumber;

    private String PassportExpiration;

    /**
     * Structured address; StreetName, ZipCode, City and Country below hold the same kind of data
     * as flat strings, and setting one form leaves the other unchanged.
     */
    private AddressAlt Address;
    private String StreetName;

    private String ZipCode;

    private String City;

    private String Country;

    private String FirstName;

    private String LastName;

    private String Title;

    /**
     * UserId, HotelId and GuestId are three separate identifiers; nothing here checks that they
     * belong together.
     */
    private String UserId;

    private String HotelId;

    private String GuestId;

    /**
     * Purpose is a free string; no set of allowed values is checked here.
     */
    private String Purpose;

    /**
     * IdentityDocumentType is a String, so any value is accepted. The type, number, expiry, issue
     * date and issue place fields are independent and may be only partly filled.
     */
    private String IdentityDocumentType;

    private String IdentityDocumentNumber;

    private String IdentityDocumentExpiration;

    private String IdentityDocumentIssuedDate;

    private String IdentityDocumentIssuedPlace;

    /**
     * ReservationNumber is separate from BookingId; both are free strings with no check that they
     * refer to the same booking.
     */
    private String ReservationNumber;

    private String CVR;

    private String CompanyName;

    /**
     * Uses AddressAlt like Address, not the User-package Address type that CompanyInformationModel
     * holds, so a CompanyInformationModel address cannot be assigned here without conversion.
     */
    private AddressAlt CompanyAddress;

    /**
     * Signed checkboxes go out as CheckBoxRequest items, a different type from the CheckBoxRules
     * list HotelRegistrationCard carries.
     */
    private List<CheckBoxRequest> SignedCheckBoxes;


    /**
     * Leaves references null, ints 0 and SignatureIsDefault false until setters run.
     */
    public PutRegistrationCardRequestModel() {
    }

    public List<AdditionalGuest> getAdditionalGuests() {
        return AdditionalGuests;
    }

    public AddressAlt getAddress() {
        return Address;
    }

    public int getAdults() {
        return Adults;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCVR() {
        return CVR;
    }

    public int getChilds() {
        return Childs;
    }

    public String getCity() {
        return City;
    }

    public AddressAlt getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCountry() {
        return Country;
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

    public String getIdentityDocumentExpiration() {
        return IdentityDocumentExpiration;
    }

    public String getIdentityDocumentIssuedDate() {
        return IdentityDocumentIssuedDate;
    }

    public String getIdentityDocumentIssuedPlace() {
        return IdentityDocumentIssuedPlace;
    }

    public String getIdentityDocumentNumber() {
        return IdentityDocumentNumber;
    }

    public String getIdentityDocumentType() {
        return IdentityDocumentType;
    }

    public String getLastName() {
        return LastName;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getPassportExpiration() {
        return PassportExpiration;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPurpose() {
        return Purpose;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public String getSignature() {
        return Signature;
    }

    public boolean getSignatureIsDefault() {
        return SignatureIsDefault;
    }

    public List<CheckBoxRequest> getSignedCheckBoxes() {
        return SignedCheckBoxes;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStreetName() {
        return StreetName;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserId() {
        return UserId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public boolean isSignatureIsDefault() {
        return SignatureIsDefault;
    }

    public void setAdditionalGuests(List<AdditionalGuest> additionalGuests) {
        AdditionalGuests = additionalGuests;
    }

    public void setAddress(AddressAlt address) {
        Address = address;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setCVR(String CVR) {
        this.CVR = CVR;
    }

    public void setChilds(int childs) {
        Childs = childs;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompanyAddress(AddressAlt companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCountry(String country) {
        Country = country;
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

    public void setIdentityDocumentExpiration(String identityDocumentExpiration) {
        IdentityDocumentExpiration = identityDocumentExpiration;
    }

    public void setIdentityDocumentIssuedDate(String identityDocumentIssuedDate) {
        IdentityDocumentIssuedDate = identityDocumentIssuedDate;
    }

    public void setIdentityDocumentIssuedPlace(String identityDocumentIssuedPlace) {
        IdentityDocumentIssuedPlace = identityDocumentIssuedPlace;
    }

    public void setIdentityDocumentNumber(String identityDocumentNumber) {
        IdentityDocumentNumber = identityDocumentNumber;
    }

    public void setIdentityDocumentType(String identityDocumentType) {
        IdentityDocumentType = identityDocumentType;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setPassportExpiration(String passportExpiration) {
        PassportExpiration = passportExpiration;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setSignatureIsDefault(boolean signatureIsDefault) {
        SignatureIsDefault = signatureIsDefault;
    }

    public void setSignedCheckBoxes(List<CheckBoxRequest> signedCheckBoxes) {
        SignedCheckBoxes = signedCheckBoxes;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    /**
     * Arguments are positional and follow field order, which puts childs before adults and endDate
     * before startDate. Each pair shares a type, so a call passing 2 then 1 meaning two adults and
     * one child compiles and stores Childs = 2 and Adults = 1. Lists and AddressAlt objects are
     * stored by reference.
     */
    public PutRegistrationCardRequestModel(List<AdditionalGuest> additionalGuests, String gender, String nationality, String birthDate, int childs, int adults, String endDate, String startDate, String bookingId, boolean signatureIsDefault, String signature, String email, String phoneNumber, String passportNumber, String passportExpiration, AddressAlt address, String streetName, String zipCode, String city, String country, String firstName, String lastName, String title, String userId, String hotelId, String guestId, String purpose, String identityDocumentType, String identityDocumentNumber, String identityDocumentExpiration, String identityDocumentIssuedDate, String identityDocumentIssuedPlace, String reservationNumber, String CVR, String companyName, AddressAlt companyAddress, List<CheckBoxRequest> signedCheckBoxes) {
        AdditionalGuests = additionalGuests;
        Gender = gender;
        Nationality = nationality;
        BirthDate = birthDate;
        Childs = childs;
        Adults = adults;
        EndDate = endDate;
        StartDate = startDate;
        BookingId = bookingId;
        SignatureIsDefault = signatureIsDefault;
        Signature = signature;
        Email = email;
        PhoneNumber = phoneNumber;
        PassportNumber = passportNumber;
        PassportExpiration = passportExpiration;
        // Address and StreetName arrive as separate arguments and are stored as given, so a caller
        // filling only one leaves the other null.
        Address = address;
        StreetName = streetName;
        ZipCode = zipCode;
        City = city;
        Country = country;
        FirstName = firstName;
        LastName = lastName;
        Title = title;
        UserId = userId;
        HotelId = hotelId;
        GuestId = guestId;
        Purpose = purpose;
        IdentityDocumentType = identityDocumentType;
        IdentityDocumentNumber = identityDocumentNumber;
        IdentityDocumentExpiration = identityDocumentExpiration;
        IdentityDocumentIssuedDate = identityDocumentIssuedDate;
        IdentityDocumentIssuedPlace = identityDocumentIssuedPlace;
        ReservationNumber = reservationNumber;
        // this. is needed because the parameter CVR shadows the field of the same name; without it
        // the parameter would be assigned to itself and the field would stay null.
        this.CVR = CVR;
        CompanyName = companyName;
        CompanyAddress = companyAddress;
        SignedCheckBoxes = signedCheckBoxes;
    }
}
