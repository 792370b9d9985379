package com.telmerex.mobile.sdk.api;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class EngineException extends CommunicationError {
    public EngineException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public EngineException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }
}
