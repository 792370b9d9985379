package com.telmerex.mobile.sdk.filestore;

public class FileLoadException extends FileException {
    public FileLoadException(Throwable cause) {
        super(cause);
    }
}
