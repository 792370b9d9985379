/*
 * Holds a list of reservation models, set by the constructor or setter and read back through the
 * getter. The list reference is kept as given, without a copy or null check, so changes the sender
 * makes to that list later are visible to anyone holding the message.
 */
package ag.app.android.Event;

import ag.app.android.Model.Hotel.Booking.ReservationModel;

import java.util.List;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class HotelsFetchedMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private List<ReservationModel> bookingsList;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    public List<ReservationModel> getBookingsList() { return bookingsList; }

    public void setBookingsList(List<ReservationModel> bookingsList) {
        this.bookingsList = bookingsList;
    }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    /**
     * The list of Hotel Bookings
     *
     * @param bookingsList Dynamic List
     */
    public HotelsFetchedMessage(List<ReservationModel> bookingsList) {
        // Stores the reference directly; passing null leaves getBookingsList returning null.
        this.bookingsList = bookingsList;
    }
}
