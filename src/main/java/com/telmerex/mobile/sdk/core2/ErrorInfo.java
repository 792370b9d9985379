package com.telmerex.mobile.sdk.core2;

/**
 * The kind of an error and its status. The default is OK with status code 0.
 */
public final class ErrorInfo {

    public enum ErrorType {
        OK,
        GENERAL_ERROR,
        CORE_ERROR,
        RESULT_CODE_ERROR,
        BACKEND_ERROR,
        BACKEND_HTTP_ERROR,
        BACKEND_REMOTE_ERROR
    }

    public final ErrorType type;
    public final StatusInfo status;

    public ErrorInfo() {
        this(ErrorType.OK, new StatusInfo());
    }

    public ErrorInfo(ErrorType type, StatusInfo status) {
        this.type = type;
        this.status = status;
    }

    public final boolean isSuccessful() {
        return type == ErrorType.OK;
    }

    @Override
    public final String toString() {
        return "type: " + type + ", " + status;
    }
}
