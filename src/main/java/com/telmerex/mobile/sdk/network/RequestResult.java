package com.telmerex.mobile.sdk.network;

/**
 * Carries a value or an error; the int constructor leaves both null until value is assigned.
 */
public class RequestResult<T> {
    public T value;
    public Exception error;

    public RequestResult() {
        throw null;
    }

    public RequestResult(Exception error) {
        this.error = error;
    }

    // The argument only selects this constructor
    public RequestResult(int unused) {
    }
}
