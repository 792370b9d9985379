/*
 * Failure codes for SDK operations, each wrapping a fixed integer.
 */
package com.telmerex.mobile.sdk.api.types;

public enum TelmerexMobileSdkError {
    /**
     * Codes sit in numeric bands with gaps, so getValue differs from ordinal():
     * REGISTRATION_FAILED has ordinal 2 but value 10.
     */
    OK(0),
    GENERAL_ERROR(1),
    REGISTRATION_FAILED(10),
    UNREGISTER_FAILED(11),
    REQUEST_ADD_FILE_FAILED(31),
    REQUEST_REMOVE_FILE_FAILED(32),
    SYNCHRONIZE_FAILED(33),
    ACTIVATE_FILE_FAILED(34),
    DEACTIVATE_FILE_FAILED(35),
    ACTIVATE_RF_INTERFACE_FAILED(50),
    DEACTIVATE_RF_INTERFACE_FAILED(51),
    LC_MESSAGE_SEND_FAILED(70),
    PASSWORD_SEND_FAILED(71),
    LC_MESSAGE_TO_BACKEND_FAILED(72);

    private int mValue;

    TelmerexMobileSdkError(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }
}
