/*
 * Checked deployment error that carries the ErrorInfo of a failed store call, returned unchanged
 * by getErrorInfo.
 */
package com.telmerex.mobile.sdk.deployment;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class DeploymentException extends CoreException {
    @Override
    public final ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }

    public DeploymentException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
