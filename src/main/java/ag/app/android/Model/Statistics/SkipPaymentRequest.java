/*
 * Holds a booking id, hotel id and start date as three plain strings, filled either by the
 * three-argument constructor or by the setters after the empty constructor. The class is
 * Serializable and has no logic, so any checking of the values is left to callers.
 */
package ag.app.android.Model.Statistics;

import java.io.Serializable;

public class SkipPaymentRequest implements Serializable {

    private String BookingId;

    private String HotelId;

    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String StartDate;

    public SkipPaymentRequest() {
    }

    public SkipPaymentRequest(String bookingId, String hotelId, String startDate) {
        BookingId = bookingId;
        HotelId = hotelId;
        StartDate = startDate;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
