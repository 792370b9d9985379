package com.telmerex.mobile.sdk.filestore;

public class BusyException extends FileException {
    public BusyException(String message) {
        super(message);
    }

    public BusyException(Throwable cause) {
        super(cause);
    }
}
