package com.telmerex.mobile.sdk.ble;

/**
 * Adds only a message constructor to BleException2.
 */
public class BleException extends BleException2 {
    /**
     * Constructs a new {@code BleException} with the current stack trace
     * and the specified detail message.
     *
     * @param message
     *            the detail message for this exception.
     */
    public BleException(String message) {
        super(message);
    }
}
