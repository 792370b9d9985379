package com.telmerex.mobile.sdk.crypto;

public class TlvException extends Exception {
    public TlvException(String message) {
        super(message);
    }

    public TlvException(Throwable cause) {
        super(cause);
    }
}
