package ag.app.android.Event;

import java.io.Serializable;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class ThreeDSecureEvent implements Serializable {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    /**
     * The data from the 3D secure fragment
     */
    private String paRes;
    /**
     * Transaction id that belongs with the PaRes value.
     */
    private String transActionId;


    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    public String getPaRes() { return paRes; }

    public String getTransActionId() { return transActionId; }

    public void setPaRes(String paRes) { this.paRes = paRes; }

    public void setTransActionId(String transActionId) { this.transActionId = transActionId; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The 3d Secure returning Message
     *
     * @param transActionId The PaRes transaction id
     * @param paRes The PaRes from the request
     */
    public ThreeDSecureEvent(String transActionId, String paRes) {
        // Argument order is transaction id first, then PaRes, the reverse of the field order. Both
        // are strings, so swapped arguments compile silently.
        this.transActionId = transActionId;
        this.paRes = paRes;
    }

    /**
     * Leaves both values null.
     */
    public ThreeDSecureEvent() {}
}
