/*
 * Backend-specific CommunicationError that passes an ErrorInfo, and optionally a cause, to its
 * parent and adds no state of its own.
 */
package com.telmerex.mobile.sdk.backend2;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class BackendException extends CommunicationError {
    public BackendException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public BackendException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }
}
