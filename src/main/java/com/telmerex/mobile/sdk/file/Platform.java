package com.telmerex.mobile.sdk.file;

/**
 * Maps each client platform to a fixed integer code, 0 for UNKNOWN, read through getCode.
 */
public enum Platform {
    UNKNOWN(0),
    ANDROID(1),
    IOS(2);

    private int code;

    Platform(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
