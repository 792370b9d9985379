package com.quadarix.mapssdk.errors;

/**
 * Thrown when the API key is missing or doesn't match the data it is used with.
 */
public class APIKeyInvalidException extends QuadaRixException {

    public APIKeyInvalidException(String message) {
        super(message);
    }
}
