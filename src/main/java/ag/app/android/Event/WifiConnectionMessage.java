/*
 * Carries one connection flag. The constructor and setter write it, and isConnected reads it.
 */
package ag.app.android.Event;

public class WifiConnectionMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private boolean IsConnected;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */


    public boolean isConnected() { return IsConnected; }

    /**
     * The parameter is named connected while the field is IsConnected; both refer to the same
     * single value.
     */
    public void setConnected(boolean connected) { IsConnected = connected; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    /**
     * The Wifi Connection Message
     *
     * @param isConnected Whether the phone is connected.
     */
    public WifiConnectionMessage(boolean isConnected) {
        this.IsConnected = isConnected;
    }

    /**
     * Leaves the flag false, so a message built this way reads as not connected.
     */
    public WifiConnectionMessage(){

    }

}
