/*
 * Describes why an SDK operation failed as a reason type, an SDK error code and a plain integer
 * error code.
 */
package com.telmerex.mobile.sdk.api.types;

public interface TelmerexMobileSdkErrorReason {

    enum Type {
        OK(0),
        SDK_ERROR(1),
        HTTP_ERROR(2),
        BACKEND_ERROR(3);

        private int mValue;

        Type(int value) {
            mValue = value;
        }
    }

    /**
     * Codes leave gaps between bands, so only getValue gives the numeric code: NOT_STARTED has
     * ordinal 3 but value 5.
     */
    enum SdkError {
        OK(0),
        GENERAL_ERROR(1),
        WRONG_PARAMETER(2),
        NOT_STARTED(5),
        FILE_NOT_FOUND(10),
        FILE_IN_WRONG_STATE(11),
        INTERFACE_NOT_REGISTERED(20),
        BACKEND_CONFIGURATION_ERROR(30),
        BACKEND_COMMUNICATION_ERROR(31),
        SDK_NOT_REGISTERED(40),
        LC_MESSAGE_QUEUE_FULL(50),
        LC_MESSAGE_QUEUE_FOR_BACKEND_FULL(51),
        PASSWORD_QUEUE_FULL(60),
        DEVICE_STORAGE_FULL(70);

        private int mValue;

        SdkError(int value) {
            mValue = value;
        }

        public final int getValue() {
            return mValue;
        }

    }

    /**
     * Tells which category the failure falls in: SDK, HTTP or backend, or OK when there is none.
     */
    Type getReasonType();
    SdkError getSdkErrorCode();
    /**
     * A raw int that is not tied to any enum in this interface.
     */
    int getErrorCode();
}
