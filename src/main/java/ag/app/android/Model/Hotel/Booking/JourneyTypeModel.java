/*
 * Carries four string values, a new journey type plus reservation, hotel and booking identifiers,
 * as a Serializable holder. It can be filled field by field after the no-argument constructor or
 * all at once through the four-argument constructor. Nothing is validated, so any field may be
 * null.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;

public class JourneyTypeModel implements Serializable {
    private String NewJourneyType;
    private String ReservationNumber;
    private String HotelId;
    private String BookingNumber;

    public JourneyTypeModel() {
    }

    public String getBookingNumber() {
        return BookingNumber;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getNewJourneyType() {
        return NewJourneyType;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        BookingNumber = bookingNumber;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setNewJourneyType(String newJourneyType) {
        NewJourneyType = newJourneyType;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    /**
     * Arguments follow field declaration order, not getter order; all four are strings, so
     * swapping two compiles without complaint.
     */
    public JourneyTypeModel(String newJourneyType, String reservationNumber, String hotelId, String bookingNumber) {
        NewJourneyType = newJourneyType;
        ReservationNumber = reservationNumber;
        HotelId = hotelId;
        BookingNumber = bookingNumber;
    }
}
