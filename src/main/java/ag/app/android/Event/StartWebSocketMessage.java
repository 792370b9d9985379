/*
 * Carries the values a web socket start may need: a user, four public strings and a hardReset
 * flag. There are no accessors, so senders assign the public fields directly after construction.
 */
package ag.app.android.Event;

import ag.app.android.Model.User.User;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------
| Classes used to notify the app about events.
|
*/

public class StartWebSocketMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    public User user;

    public String DevId;
    public String Token;
    public String UserId;
    public String PhoneNumber;

    public boolean hardReset;

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    public StartWebSocketMessage(boolean hardReset) {
        // Only hardReset is set; the user and all four strings stay null.
        this.hardReset = hardReset;
    }

    /**
     * Leaves every field at its default: null references and hardReset false.
     */
    public StartWebSocketMessage(){

    }
}
