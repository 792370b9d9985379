/*
 * A CoreException subtype that carries an ErrorInfo; getErrorInfo only delegates to the parent and
 * is marked final so subclasses cannot override it.
 */
package com.telmerex.mobile.sdk.file;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class EnvelopeWrapper extends CoreException {
    public EnvelopeWrapper(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    @Override
    public final ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }
}
