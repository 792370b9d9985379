package com.telmerex.mobile.sdk.filestore;

public class ObjectManagerException extends FileException {
    public ObjectManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
