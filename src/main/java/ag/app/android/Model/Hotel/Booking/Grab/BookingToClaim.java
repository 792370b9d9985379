/*
 * Identifies one booking by OTA, PMS and reservation numbers plus start and end dates, all
 * Strings. It is the element type of the lists held by ClaimBookingRequestModel and
 * ComparePMSRequest in this package.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;

public class BookingToClaim implements Serializable {
    private String OTABookingNumber;
    private String PMSBookingNumber;
    private String ReservationNumber;
    private String StartDate;
    private String EndDate;

    public BookingToClaim() {
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getOTABookingNumber() {
        return OTABookingNumber;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setOTABookingNumber(String OTABookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Fills only the two booking numbers; ReservationNumber, StartDate and EndDate stay null.
     */
    public BookingToClaim(String OTABookingNumber, String PMSBookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
        this.PMSBookingNumber = PMSBookingNumber;
    }

    /**
     * The argument order is OTA, reservation, PMS, start, end, which differs from the field order
     * of OTA, PMS, reservation. All are String, so mixing them up compiles. The parameters share
     * the capitalized field names, so each assignment needs the this. prefix.
     */
    public BookingToClaim(String OTABookingNumber, String ReservationNumber, String PMSBookingNumber, String StartDate, String EndDate) {
        this.OTABookingNumber = OTABookingNumber;
        this.ReservationNumber = ReservationNumber;
        this.PMSBookingNumber = PMSBookingNumber;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
    }
}
