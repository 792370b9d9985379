package com.telmerex.mobile.sdk.api.types;

public enum BleOutputPower {
    ULTRALOW,
    LOW,
    MEDIUM,
    HIGH
}
