// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a failed SDK call, with
// its error code and, for server calls, the HTTP status.
package com.assaabloy.mobilekeys.api;

public class MobileKeysException extends Exception {
    public enum ErrorCode {
        DEVICE_SETUP_FAILED, DEVICE_NOT_ELIGIBLE, ENDPOINT_NOT_SETUP, INTERNAL_ERROR, INVALID_INVITATION_CODE,
        SDK_INCOMPATIBLE, SDK_BUSY, SERVER_UNREACHABLE
    }

    private final ErrorCode errorCode;
    private final int errorStatus;

    public MobileKeysException(ErrorCode errorCode, int errorStatus, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorStatus = errorStatus;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public String getCauseMessage() {
        return getMessage();
    }
}
