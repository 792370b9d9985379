package com.telmerex.mobile.sdk.hce;

public class MobileAppException extends Exception {
    public MobileAppException(String message) {
        super(message);
    }

    public MobileAppException(String message, Throwable cause) {
        super(message, cause);
    }

    public MobileAppException(Throwable cause) {
        super(cause);
    }
}
