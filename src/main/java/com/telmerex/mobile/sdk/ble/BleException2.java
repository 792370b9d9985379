package com.telmerex.mobile.sdk.ble;

/**
 * Standard {@link Exception} which will be thrown on errors with additional
 * information.
 *
 */
public class BleException2 extends Exception {

    /**
     * Wraps a lower-level failure, such as an UnsupportedOperationException from advertising, and
     * keeps it as the cause.
     */
    public BleException2(final Throwable throwable) {
        super(throwable);
    }

    public BleException2(final String message) {
        super(message);
    }

    public BleException2(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
