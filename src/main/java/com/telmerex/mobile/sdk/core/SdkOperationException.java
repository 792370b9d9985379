/*
 * Exception declared by most SdkApi operations. As a CoreException it is a CommunicationError, and
 * its final getErrorInfo fixes how the stored ErrorInfo is returned.
 */
package com.telmerex.mobile.sdk.core;

import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class SdkOperationException extends CoreException {
    public SdkOperationException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public SdkOperationException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }

    @Override
    public final ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }
}
