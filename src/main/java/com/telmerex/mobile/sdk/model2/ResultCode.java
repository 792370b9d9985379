/*
 * Result codes with gaps between groups (0, 1, 10–11, 30, 40, 50). getCode returns that number and
 * not the ordinal; for example FILE_NOT_FOUND has ordinal 4 but code 30.
 */
package com.telmerex.mobile.sdk.model2;

public enum ResultCode {
    OK(0),
    GENERAL_ERROR(1),
    ACTIVATE_INTERFACE_ERROR(10),
    DEACTIVATE_INTERFACE_ERROR(11),
    FILE_NOT_FOUND(30),
    LC_MESSAGE_QUEUE_FULL(40),
    LC_SERVICE0_QUEUE_FULL(50);

    private int code;

    private ResultCode(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
