package com.telmerex.mobile.sdk.device;

public enum EventType {
    UNKNOWN,
    PLAIN,
    ENCRYPTED_MACED_FILE_KEYS
}
