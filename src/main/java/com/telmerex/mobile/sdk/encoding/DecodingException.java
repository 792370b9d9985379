package com.telmerex.mobile.sdk.encoding;

public class DecodingException extends Exception {
    public DecodingException(String message) {
        super(message);
    }
}
