package com.telmerex.mobile.sdk.core2;

/**
 * Base of the SDK's checked exceptions that carry an ErrorInfo.
 */
public class CommunicationError extends Exception {
    private final ErrorInfo errorInfo;

    public CommunicationError(ErrorInfo errorInfo) {
        super(String.valueOf(errorInfo));
        this.errorInfo = errorInfo;
    }

    public CommunicationError(ErrorInfo errorInfo, Throwable cause) {
        super(String.valueOf(errorInfo), cause);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public ErrorInfo getError() {
        return errorInfo;
    }
}
