/*
 * Numeric status codes for the core, grouped by tens (0–3, 20–23, 30–31, then 40, 60 and 70).
 * getCode returns the number, which CoreUtils passes into StatusInfo.
 */
package com.telmerex.mobile.sdk.core;

public enum  StatusCode {
    OK(0),
    GENERAL_ERROR(1),

    WRONG_PARAMETER(2),
    NOT_STARTED(3),

    WRONG_FILE_STATE(20),
    FILE_NOT_FOUND(21),
    FILE_INVALID(22),
    FILE_CONVERSION_ERROR(23),

    SDK_NOT_REGISTERED(30),
    INTERFACE_NOT_REGISTERED(31),

    LC_MESSAGE_TO_BACKEND_QUEUE_FULL(40),

    INVALID_STORAGE_DATA(60),

    DEVICE_STORAGE_FULL(70);

    private int code;

    StatusCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
