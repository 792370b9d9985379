package com.quadarix.mapssdk.errors;

/**
 * Thrown when the SDK is used in a wrong state or with wrong data.
 */
public class QuadaRixException extends RuntimeException {

    public QuadaRixException(String message) {
        super(message);
    }
}
