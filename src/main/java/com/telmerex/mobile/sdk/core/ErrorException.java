/*
 * CommunicationError subtype that CoreUtils throws for Base64 failures. getErrorInfo is final
 * here, so subclasses cannot change how the stored ErrorInfo is returned.
 */
package com.telmerex.mobile.sdk.core;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class ErrorException extends CommunicationError {
    public ErrorException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public ErrorException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }

    @Override
    public final ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }
}
