/*
 * Numeric result codes for LC operation failures. ResultException.messageFor maps each one to a
 * fixed description, and getCode gives its number.
 */
package com.telmerex.mobile.sdk.connection2;

/**
 * Result codes that categorize the errors raised while processing LC operations
 */
public enum OperationResultCode {
    SUCCESS(0x0000),
    GENERAL_ERROR(0x0001),
    UNKNOWN_OPERATION(0x0002),
    WRONG_API_VERSION(0x0003),
    INVALID_PARAMETER(0x0004),
    /**
     * File errors start at 0x0064, decimal 100, apart from the general codes 0 to 4.
     */
    FILE_NOT_FOUND(0x0064),
    FILE_LOCKED_FOR_WRITING(0x0065),
    FILE_SAVE_ERROR(0x0066),
    FILE_WRONG_PRECONDITION(0x0067),
    INVALID_MAIN_OR_SUBFILE_USAGE(0x0068);

    private int code;

    OperationResultCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
