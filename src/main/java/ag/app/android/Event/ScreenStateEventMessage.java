package ag.app.android.Event;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class ScreenStateEventMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private boolean isSwitchedOn;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    public boolean isSwitchedOn() { return isSwitchedOn; }

    /**
     * True means the screen was switched on, false means it was switched off.
     */
    public void setSwitchedOn(boolean switchedOn) { isSwitchedOn = switchedOn; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The screen state message.
     *
     * @param isSwitchedOn Whether the screen has been switched on or off.
     */
    public ScreenStateEventMessage(boolean isSwitchedOn) {
        // One event is sent per change; the flag carries the new screen state.
        this.isSwitchedOn = isSwitchedOn;
    }

    /**
     * Defaults to false, which reads as the screen being switched off.
     */
    public ScreenStateEventMessage() {}
}
