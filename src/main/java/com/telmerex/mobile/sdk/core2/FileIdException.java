package com.telmerex.mobile.sdk.core2;

public class FileIdException extends Exception {
    public FileIdException(String message) {
        super(message);
    }

    public FileIdException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileIdException(Throwable cause) {
        super(cause);
    }
}
