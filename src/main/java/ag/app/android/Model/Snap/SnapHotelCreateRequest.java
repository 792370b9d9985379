/*
 * Holds a hotel id, a PMS booking number and a reservation number as a serializable value with no
 * logic. The empty constructor leaves all three null for setter-based filling, and the other
 * constructor sets them in field order.
 */
package ag.app.android.Model.Snap;

import java.io.Serializable;

public class SnapHotelCreateRequest implements Serializable {
    private String HotelId;
    private String PMSBookingNumber;
    private String ReservationNumber;

    public SnapHotelCreateRequest(){}

    /**
     * All three parameters are Strings, so callers must keep the order: hotel id, then PMS booking
     * number, then reservation number.
     */
    public SnapHotelCreateRequest(String HotelId, String PMSBookingNumber, String ReservationNumber) {
        this.HotelId = HotelId;
        this.PMSBookingNumber = PMSBookingNumber;
        this.ReservationNumber = ReservationNumber;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setReservationNumber(String ReservationNumber) {
        this.ReservationNumber = ReservationNumber;
    }
}
