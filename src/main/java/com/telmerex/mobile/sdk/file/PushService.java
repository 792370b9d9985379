package com.telmerex.mobile.sdk.file;

/**
 * Push service kinds with fixed integer codes 0 to 2, read through getCode.
 */
public enum PushService {
    UNKNOWN(0),
    GCM(1),
    FCM(2);

    private int code;

    PushService(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
