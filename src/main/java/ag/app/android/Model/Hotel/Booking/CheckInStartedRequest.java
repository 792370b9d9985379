/*
 * Bundles a user id, a type, a start date, a hotel id and a booking id, all as strings, for a
 * request that marks a check-in as started. Values go in through the constructor or setters and
 * come back unchanged through getters.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;

public class CheckInStartedRequest implements Serializable {

    /**
        Hotel Model
        Check in started request
     */
    private String UserId;

    private String Type;

    private String StartDate;

    private String HotelId;

    private String BookingId;

    public CheckInStartedRequest() {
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

    public String getType() {
        return Type;
    }

    public String getUserId() {
        return UserId;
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

    public void setType(String type) {
        Type = type;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * All five parameters are String, so any order compiles; the order is userId, type, startDate,
     * hotelId, bookingId.
     */
    public CheckInStartedRequest(String userId, String type, String startDate, String hotelId, String bookingId) {
        UserId = userId;
        Type = type;
        StartDate = startDate;
        HotelId = hotelId;
        BookingId = bookingId;
    }
}
