package com.telmerex.mobile.sdk.device;

public enum EventListener {
    UNKNOWN,
    BLE,
    HCE
}
