/*
 * Carries one booking entry as eleven String fields and holds no logic. Every getter returns its
 * field, and every setter or constructor argument is stored as given, including null. The class is
 * Serializable, and since all its fields are Strings, nothing else has to be serializable for it
 * to be written out.
 */
package ag.app.android.Model.Hotel.Booking.BookingSearch;

import java.io.Serializable;

public class BookingListModel implements Serializable {

    private String HotelId;
    private String PMSBookingNumber;
    private String OTABookingNumber;
    /**
     * Start, end and timestamp stay raw strings and no format is checked here, so any ordering or
     * comparison has to parse them first.
     */
    private String StartDate;
    private String EndDate;
    private String HotelName;
    /**
     * Stored exactly as received; nothing in this class computes a hash, so the value is whatever
     * the caller supplied.
     */
    private String EmailHash;
    private String PhoneHash;
    private String SiteCode;
    private String Timestamp;
    private String OperaReservationId;

    /**
     * The no-argument constructor leaves every field null until a setter runs.
     */
    public BookingListModel() {
    }

    public String getEmailHash() {
        return EmailHash;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getOTABookingNumber() {
        return OTABookingNumber;
    }

    public String getOperaReservationId() {
        return OperaReservationId;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getPhoneHash() {
        return PhoneHash;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setEmailHash(String emailHash) {
        EmailHash = emailHash;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself.
     */
    public void setOTABookingNumber(String OTABookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
    }

    public void setOperaReservationId(String operaReservationId) {
        OperaReservationId = operaReservationId;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setPhoneHash(String phoneHash) {
        PhoneHash = phoneHash;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    /**
     * The argument order is hotelId, PMS number, OTA number, start, end, hotel name, email hash,
     * phone hash, site code, timestamp, Opera id. All eleven are String, so a swapped pair still
     * compiles and silently lands in the wrong field.
     */
    public BookingListModel(String hotelId, String PMSBookingNumber, String OTABookingNumber, String startDate, String endDate, String hotelName, String emailHash, String phoneHash, String siteCode, String timestamp, String operaReservationId) {
        HotelId = hotelId;
        this.PMSBookingNumber = PMSBookingNumber;
        this.OTABookingNumber = OTABookingNumber;
        StartDate = startDate;
        EndDate = endDate;
        HotelName = hotelName;
        EmailHash = emailHash;
        PhoneHash = phoneHash;
        SiteCode = siteCode;
        Timestamp = timestamp;
        OperaReservationId = operaReservationId;
    }
}
