package com.telmerex.mobile.sdk.device;

public enum DeployEvent {
    UNKNOWN,
    NOT_SUPPORTED,
    NOT_HW_ENABLED,
    HW_ENABLED,
    ACTIVATED,
    DEACTIVATED,
    OTHER
}
