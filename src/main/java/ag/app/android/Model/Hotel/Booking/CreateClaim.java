/*
 * Pairs a booking id with a guest id for a claim request and prints both in toString. Unlike its
 * neighbours it does not implement Serializable, so Java serialization rejects it.
 */
package ag.app.android.Model.Hotel.Booking;

public class CreateClaim {

    /**
     * Hotel Model
     */

    private String BookingId;

    private String GuestId;

    public CreateClaim() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    /**
     * For booking "b1" and guest "g1" this returns CreateClaim{BookingId='b1', GuestId='g1'}; a
     * null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "CreateClaim{" +
                "BookingId='" + BookingId + '\'' +
                ", GuestId='" + GuestId + '\'' +
                '}';
    }

    public CreateClaim(String bookingId, String guestId) {
        BookingId = bookingId;
        GuestId = guestId;
    }
}
