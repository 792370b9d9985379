/*
 * Carries a booking lookup result: chain, site, organization and hotel ids, dates, guest contact
 * and name, hotel name, three booking numbers, an image URL, a list of benefit strings and a
 * booking state. The state is held as a String, while the nested BookingStates enum names three
 * values. Nothing in the class converts one to the other, so callers compare the string with a
 * constant's name(). All other members are plain accessors with no checks.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;
import java.util.List;

public class DetermineGrabResponseModel implements Serializable {

    private String ChainCode;
    private String SiteCode;
    private String OrganizationId;
    private String HotelId;
    private String EndDate;
    private String StartDate;
    private String Email;
    private String PhoneNumber;
    private String LastName;
    private String FirstName;
    private String HotelName;
    private String OTABookingNumber;
    private String ReservationNumber;
    private String PMSBookingNumber;
    private String BookingImageUrl;
    /**
     * The list is kept by reference as passed and is null when never set.
     */
    private List<String> AeroGuestBenefits;
    /**
     * A free-form String: a value outside the three enum names is stored without error.
     * BookingStates.valueOf throws IllegalArgumentException on such text and NullPointerException
     * on null.
     */
    private String BookingState;
    /**
     * Three constants with ordinals 0 to 2 in declared order. For example, ReadyToClaim.name()
     * yields "ReadyToClaim", which is the text BookingState must equal for a match, so renaming a
     * constant changes what matches.
     */
    public enum BookingStates{
        MissingPmsNumber,
        ReadyToClaim,
        AlreadyClaimed
    }

    /**
     * Leaves every field null.
     */
    public DetermineGrabResponseModel() {
    }

    public List<String> getAeroGuestBenefits() {
        return AeroGuestBenefits;
    }

    public String getBookingImageUrl() {
        return BookingImageUrl;
    }

    public String getBookingState() {
        return BookingState;
    }

    public String getChainCode() {
        return ChainCode;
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

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getOTABookingNumber() {
        return OTABookingNumber;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setAeroGuestBenefits(List<String> aeroGuestBenefits) {
        AeroGuestBenefits = aeroGuestBenefits;
    }

    public void setBookingImageUrl(String bookingImageUrl) {
        BookingImageUrl = bookingImageUrl;
    }

    public void setBookingState(String bookingState) {
        BookingState = bookingState;
    }

    public void setChainCode(String chainCode) {
        ChainCode = chainCode;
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

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setOTABookingNumber(String OTABookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Takes seventeen arguments, with endDate before startDate and lastName before firstName. All
     * but the benefit list are String, so a transposed pair compiles and ends up in the wrong
     * field.
     */
    public DetermineGrabResponseModel(String chainCode, String siteCode, String organizationId, String hotelId, String endDate,
                                      String startDate, String email, String phoneNumber, String lastName, String firstName,
                                      String hotelName, String OTABookingNumber, String reservationNumber, String PMSBookingNumber, String bookingImageUrl, List<String> aeroGuestBenefits, String bookingState) {
        ChainCode = chainCode;
        SiteCode = siteCode;
        OrganizationId = organizationId;
        HotelId = hotelId;
        EndDate = endDate;
        StartDate = startDate;
        Email = email;
        PhoneNumber = phoneNumber;
        LastName = lastName;
        FirstName = firstName;
        HotelName = hotelName;
        // The parameter shares the field's name, so this. is needed for the value to reach the
        // field.
        this.OTABookingNumber = OTABookingNumber;
        ReservationNumber = reservationNumber;
        this.PMSBookingNumber = PMSBookingNumber;
        BookingImageUrl = bookingImageUrl;
        AeroGuestBenefits = aeroGuestBenefits;
        BookingState = bookingState;
    }
}
