/*
 * Holds a booking id, a guest id and a user id as a serializable value without logic. The empty
 * constructor leaves all three null for the setters, and the other constructor sets them together.
 */
package ag.app.android.Model.Snap;

import java.io.Serializable;

public class WebCheckInBooking implements Serializable {
    private String BookingId;
    private String GuestId;
    private String UserId;

    public WebCheckInBooking(){}

    /**
     * All three parameters are Strings, so callers must keep the order booking, guest, user; a
     * swap would compile and store the ids in the wrong fields.
     */
    public WebCheckInBooking(String BookingId, String GuestId, String UserId) {
        this.BookingId = BookingId;
        this.GuestId = GuestId;
        this.UserId = UserId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBookingId(String BookingId) {
        this.BookingId = BookingId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
