package com.telmerex.mobile.sdk.hce;

public class HceLibException extends MobileAppException {
    public HceLibException(String message) {
        super(message);
    }

    public HceLibException(Throwable cause) {
        super(cause);
    }
}
