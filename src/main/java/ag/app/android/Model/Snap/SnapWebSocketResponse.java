package ag.app.android.Model.Snap;

import java.io.Serializable;
import java.util.Date;

public class SnapWebSocketResponse implements Serializable {
    private String SnapSessionId; //The unique identifier for the snap data.
    private String HotelId; //The unique identifier for the hotel in which the snap has been performed.
    private String ChainCode;
    private String SiteCode;  //The unique identifier for the hotel site (within the chain) in which the snap has been performed.
    /**
     * The same Date reference is stored and returned, so a caller that changes it also changes
     * this object.
     */
    private Date CreationDate; //Date when the snap has been performed.
    private String PMSBookingNumber; //The unique identifier for the PMS booking that the snap might have been performed on.
    private String ReservationNumber; //The reservation code associated with the PMSBookingNumber.
    /**
     * The start date is kept as three separate ints. They are not checked here, and each is 0 if
     * never set.
     */
    private int StartDateYear; //The year of the stay represented in the PMSBooking
    private int StartDateMonth; //The month of the stay represented in the PMSBooking
    private int StartDateDay; //The day of the stay represented in the PMSBooking
    private String Source; //Source of the snap request


    /**
     * Leaves the Strings and CreationDate null and the three start-date ints at 0.
     */
    public SnapWebSocketResponse(){}

    /**
     * The parameter reservationCode is stored in ReservationNumber. The ints come in year, month,
     * day order.
     */
    public SnapWebSocketResponse(String snapSessionId,
                          String hotelId,
                          String ChainCode,
                          String siteCode,
                          Date creationDate,
                          String PMSBookingNumber,
                          String reservationCode,
                          int startDateYear,
                          int startDateMonth,
                          int startDateDay,
                          String source){
        this.SnapSessionId = snapSessionId;
        this.HotelId = hotelId;
        this.ChainCode = ChainCode;
        this.SiteCode = siteCode;
        this.CreationDate = creationDate;
        this.PMSBookingNumber = PMSBookingNumber;
        this.ReservationNumber = reservationCode;
        this.StartDateYear = startDateYear;
        this.StartDateMonth = startDateMonth;
        this.StartDateDay = startDateDay;
        this.Source = source;
    }

    public String getChainCode() {
        return ChainCode;
    }

    public Date getCreationDate() {
        return CreationDate;
    }

    public String getHotelId() {
        return HotelId;
    }

    /**
     * The accessors use the name Pms while the field uses PMS. Callers need getPmsBookingNumber
     * and setPmsBookingNumber.
     */
    public String getPmsBookingNumber() {
        return PMSBookingNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getSnapSessionId() {
        return SnapSessionId;
    }

    public String getSource() {
        return Source;
    }

    public int getStartDateDay() {
        return StartDateDay;
    }

    public int getStartDateMonth() {
        return StartDateMonth;
    }

    public int getStartDateYear() {
        return StartDateYear;
    }

    public void setChainCode(String chainCode) {
        ChainCode = chainCode;
    }

    public void setCreationDate(Date creationDate) {
        CreationDate = creationDate;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setPmsBookingNumber(String pmsBookingNumber) {
        PMSBookingNumber = pmsBookingNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public void setSnapSessionId(String snapSessionId) {
        SnapSessionId = snapSessionId;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setStartDateDay(int startDateDay) {
        StartDateDay = startDateDay;
    }

    public void setStartDateMonth(int startDateMonth) {
        StartDateMonth = startDateMonth;
    }

    public void setStartDateYear(int startDateYear) {
        StartDateYear = startDateYear;
    }
}
