/*
 * Unchecked wrapper that ObjectDeserializer throws around read or class lookup failures.
 */
package com.telmerex.mobile.sdk.serialization;

public class DeserializationException extends RuntimeException {
    public DeserializationException(Throwable cause) {
        super(cause);
    }
}
