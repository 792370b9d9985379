package com.telmerex.mobile.sdk.network;

/**
 * Carries a value or an error; the int constructor leaves both null until value is assigned.
 */
public class Result2<T> {
    public T value;
    public Exception error;

    public Result2() {
        throw null;
    }

    public Result2(Exception error) {
        this.error = error;
    }

    // The argument only selects this constructor
    public Result2(int unused) {
    }
}
