/*
 * Carries one guest's registration-card data for a hotel: identity and contact strings, a PDF URL,
 * the user id and a signature flag. Each field is a plain value reached through a matching getter
 * and setter, and the class adds no validation or derived state. Unlike HotelRegistrationCard it
 * does not implement Serializable, so Java serialization of an object graph that reaches it fails
 * with NotSerializableException.
 */
package ag.app.android.Model.RegistrationCard;

public class GuestRegistrationCard {
    private String GuestId;

    private String HotelId;

    private String Name;

    /**
     * Address here is a single String, not one of the Address types the other request classes use.
     * City, zip code and country are held in their own fields.
     */
    private String Address;

    private String City;

    private String ZipCode;

    private String Country;

    private String PassportNumber;

    private String PhoneNumber;

    private String Email;

    private String PdfUrl;

    private String UserId;

    /**
     * Reads false when the no-argument constructor is used; its getter keeps the
     * isSignatureIsDefault form.
     */
    private boolean SignatureIsDefault;

    public GuestRegistrationCard() {
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getEmail() {
        return Email;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getName() {
        return Name;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    public String getPdfUrl() {
        return PdfUrl;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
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

    public void setAddress(String address) {
        Address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public void setPdfUrl(String pdfUrl) {
        PdfUrl = pdfUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setSignatureIsDefault(boolean signatureIsDefault) {
        SignatureIsDefault = signatureIsDefault;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    /**
     * Parameters follow field order, with twelve Strings before the single boolean, so swapping
     * two String arguments compiles and silently stores values in the wrong fields. Note that
     * userId comes after pdfUrl, not next to guestId.
     */
    public GuestRegistrationCard(String guestId, String hotelId, String name, String address, String city, String zipCode, String country, String passportNumber, String phoneNumber, String email, String pdfUrl, String userId, boolean signatureIsDefault) {
        GuestId = guestId;
        HotelId = hotelId;
        Name = name;
        Address = address;
        City = city;
        ZipCode = zipCode;
        Country = country;
        PassportNumber = passportNumber;
        PhoneNumber = phoneNumber;
        Email = email;
        PdfUrl = pdfUrl;
        UserId = userId;
        SignatureIsDefault = signatureIsDefault;
    }
}
