package com.telmerex.mobile.sdk.ble;

public class CardTimeoutException extends CardException {
    public CardTimeoutException(String message) {
        super(message);
    }
}
