/*
 * Carries a booking id and a message string, both replaceable through setters. The argument
 * constructor takes the id first and the message second, and the no-argument constructor leaves
 * both null.
 */
package ag.app.android.Event;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class ShowHotelAreaEvent {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private String BookingId;
    /**
     * Filled by the constructor's second argument or by setMessage; nothing checks it for null.
     */
    private String message;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    public String getBookingId() { return BookingId; }

    public String getMessage() { return message; }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and needs no
     * this prefix.
     */
    public void setBookingId(String bookingId) { BookingId = bookingId; }

    public void setMessage(String message) { this.message = message; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The show hotel area message
     *
     * @param bookingId The booking UUID
     */
    public ShowHotelAreaEvent(String bookingId, String message) {
        // Stores both strings as given, with no check for null or empty values.
        this.BookingId = bookingId;
        this.message = message;
    }

    public ShowHotelAreaEvent() {}
}
