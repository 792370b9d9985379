/*
 * Reads the message count for one booking from the injected hotel database, under a fixed prefix
 * joined with the booking id; a missing value or failed read yields zero.
 */
package ag.app.android.Control.Notifications;

import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Preferences;

import javax.inject.Inject;

public final class BookingNotificationController {

    @Inject
    public HotelDb hotelDb;

    @Inject
    public Preferences preferences;

    public int getBookingMessageCount(String bookingUid) {
        int count = 0;
        try {
            count = (Integer) hotelDb.db.getData(Integer.class, "BOOKING_MESSAGE_COUNT" + bookingUid);
        } catch (Exception e) {}
        return count;
    }

}
