/*
 * Storage-layer exception that carries an ErrorInfo status, with or without a cause, through
 * ProcessingException.
 */
package com.telmerex.mobile.sdk.storage;

import com.telmerex.mobile.sdk.codec.ProcessingException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class SdkStorageException extends ProcessingException {
    public SdkStorageException(ErrorInfo errorInfo) {
        super(errorInfo);
    }


    public SdkStorageException(ErrorInfo errorInfo, Throwable throwable) {
        super(errorInfo, throwable);
    }

    /**
     * Declared final so subclasses cannot change which ErrorInfo is reported.
     */
    @Override
    public final ErrorInfo getError() {
        return super.getError();
    }


}
