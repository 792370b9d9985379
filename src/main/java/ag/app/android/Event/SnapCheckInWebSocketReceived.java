/*
 * Wraps one Snap web socket response. Because the class is Serializable, Java serialization also
 * needs the response object to be serializable when an instance is written, or it throws
 * NotSerializableException.
 */
package ag.app.android.Event;

import ag.app.android.Model.Snap.SnapWebSocketResponse;

import java.io.Serializable;

public class SnapCheckInWebSocketReceived implements Serializable {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    private SnapWebSocketResponse response;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    public SnapWebSocketResponse getResponse() { return response; }

    /**
     * Replaces the wrapped response reference; null is accepted.
     */
    public void setResponse(SnapWebSocketResponse response) { this.response = response; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    /**
     * The Snap check-in web socket message.
     *
     * @param response The response.
     */
    public SnapCheckInWebSocketReceived(SnapWebSocketResponse response) {
        // This is the only constructor, so a response argument is always passed, although null is
        // stored as given.
        this.response = response;
    }
}
