/*
 * Wraps one key chain initiation request. The field is public and also has a getter and setter, so
 * code may use either form. The no-argument constructor leaves the request null until it is
 * assigned.
 */
package ag.app.android.Event;

import ag.app.android.Model.Key.KeyChainInitiationRequest;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class KeyChainInitiationRequestMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    /**
     * The key chain initiation request
     */
    public KeyChainInitiationRequest request;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    /** The initiation request */
    public KeyChainInitiationRequest getRequest() { return request; }

    public void setRequest(KeyChainInitiationRequest request) {
        this.request = request;
    }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    public KeyChainInitiationRequestMessage(KeyChainInitiationRequest request){
        // Keeps the given reference without copying it, so later changes to that request object
        // show through the message.
        this.request = request;
    }

    /**
     * Leaves request null until setRequest is called or the field is assigned directly.
     */
    public KeyChainInitiationRequestMessage() {}
}
