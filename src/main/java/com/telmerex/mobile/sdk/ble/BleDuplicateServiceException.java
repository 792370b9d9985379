package com.telmerex.mobile.sdk.ble;

public class BleDuplicateServiceException extends BleException2 {
    public BleDuplicateServiceException(String message) {
        super(message);
    }
}
