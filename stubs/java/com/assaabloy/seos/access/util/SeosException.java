// Stand-in for the Seos access library (com.assaabloy.seos, not served): a failure in a Seos session.
package com.assaabloy.seos.access.util;

public class SeosException extends RuntimeException {
    public SeosException(String message) {
        super(message);
    }
}
