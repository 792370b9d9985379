package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.model2.ResultCode;

/**
 * Thrown Exception.
 */
public class ConnectionException extends Exception {
    /**
     * Result code reported to the caller; the message becomes the exception's detail message.
     */
    private ResultCode errorCode;

    /**
     * Constructor.
     *
     * @param errorCode  Error Code.
     * @param stringBase Error Message.
     */
    public ConnectionException(ResultCode errorCode,
                               String stringBase) {
        super(stringBase);
        this.errorCode = errorCode;
    }

    /**
     * Error code thrown back.
     * Assigned to {@link #errorCode}
     *
     * @return Thrown Error Code.
     */
    public final ResultCode getErrorCode() {
        return errorCode;
    }
}
