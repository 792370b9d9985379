package com.telmerex.mobile.sdk.ble;

/**
 * Standard {@link Exception} which will be thrown on errors with additional
 * information.
 *
 */
public class BleMessageException extends Exception {

    /**
     * Carries only a message. No constructor takes a cause.
     */
    public BleMessageException(final String message) {
        super(message);
    }

}
