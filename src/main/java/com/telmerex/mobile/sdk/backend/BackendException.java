/*
 * Carries an ErrorInfo for backend failures through CoreException; getErrorInfo is overridden only
 * to make it final and returns the superclass value.
 */
package com.telmerex.mobile.sdk.backend;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class BackendException extends CoreException
{
    public BackendException(ErrorInfo errorInfo)
    {
        super(errorInfo);
    }


    @Override
    public final ErrorInfo getErrorInfo()
    {
        return super.getErrorInfo();
    }
}
