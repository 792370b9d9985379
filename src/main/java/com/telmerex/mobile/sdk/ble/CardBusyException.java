package com.telmerex.mobile.sdk.ble;

public class CardBusyException extends CardException {
    public CardBusyException(String message) {
        super(message);
    }
}
