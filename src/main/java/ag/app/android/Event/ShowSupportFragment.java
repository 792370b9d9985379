package ag.app.android.Event;

import java.io.Serializable;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class ShowSupportFragment implements Serializable  {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private String TicketId;

    /**
     * Java's default already gives false; this only makes the default explicit for the
     * one-argument constructor.
     */
    private boolean FromError = false;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */


    public boolean getFromError() { return FromError; }

    public String getTicketId() { return TicketId; }

    public void setFromError(boolean fromError) { FromError = fromError; }

    public void setTicketId(String ticketId) { TicketId = ticketId; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The Show Support Fragment message
     *
     * @param ticketId The ID of the ticket
     * @param fromError Whether this is called from an Error
     */
    public ShowSupportFragment(String ticketId, boolean fromError) {
        // Both values are stored as given; ticketId may be null.
        TicketId = ticketId;
        FromError = fromError;
    }

    /**
     * FromError keeps its default of false.
     */
    public ShowSupportFragment(String ticketId) {
        TicketId = ticketId;
    }

    /**
     * Ticket id stays null and FromError stays false.
     */
    public ShowSupportFragment() {}
}
