/*
 * CommunicationError subtype for core failures. Its getErrorInfo override only calls the parent,
 * and SdkOperationException extends this class and makes that method final.
 */
package com.telmerex.mobile.sdk.core;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class CoreException extends CommunicationError {
    public CoreException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public CoreException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }

    @Override
    public ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }
}
