// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a secure element that
// can't serve the request (e.g. no open session).
package com.assaabloy.mobilekeys.api.secureelement;

public class SecureElementException extends RuntimeException {
    public SecureElementException(String message) {
        super(message);
    }
}
