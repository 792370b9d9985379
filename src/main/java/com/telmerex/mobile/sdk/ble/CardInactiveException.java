package com.telmerex.mobile.sdk.ble;

public class CardInactiveException extends CardException {
    public CardInactiveException(String message) {
        super(message);
    }
}
