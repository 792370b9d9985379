package com.telmerex.mobile.sdk.core2;

public class ServiceException extends CommunicationError {
    public ServiceException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    public ServiceException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }
}
