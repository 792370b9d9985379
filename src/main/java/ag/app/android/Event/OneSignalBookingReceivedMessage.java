/*
 * Pairs a reservation model with a message string, both held by reference and replaceable through
 * setters. The argument constructor takes the message first and the booking second.
 */
package ag.app.android.Event;

import ag.app.android.Model.Hotel.Booking.ReservationModel;

public class OneSignalBookingReceivedMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    /**
     * The booking that has been received.
     */
    private ReservationModel booking;

    /**
     * The message to show to the user.
     */
    private String message;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    /** The received booking */
    public ReservationModel getBooking() { return booking; }

    /** The response message */
    public String getMessage() { return message; }

    public void setBooking(ReservationModel booking) { this.booking = booking; }

    public void setMessage(String message) { this.message = message; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    public OneSignalBookingReceivedMessage(String message, ReservationModel booking){
        // The message is the first argument and the booking the second, so swapping two arguments
        // of these different types will not compile.
        this.message = message;
        this.booking = booking;
    }

    /**
     * Leaves both the booking and the message null until the setters are called.
     */
    public OneSignalBookingReceivedMessage() {}
}
