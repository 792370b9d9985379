/*
 * Defines an exception that carries an ErrorInfo, optionally with an underlying cause, and hands
 * both to CoreException; getError only delegates to it.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class ProcessingException extends CoreException {

    public ProcessingException(final ErrorInfo error) {
        super(error);
    }
    public ProcessingException(ErrorInfo error, Throwable previous) {
        super(error, previous);
    }
    @Override
    public ErrorInfo getError() { return super.getError(); }

}
