package com.telmerex.mobile.sdk.session;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class SessionException extends CoreException {

    /**
     * Creates a new instance of this class and sets the error info to the specified values
     *
     * @param errorInfo the error info with error code and the user info set
     */
    public SessionException(ErrorInfo errorInfo) {
        super(errorInfo);
    }

    @Override
    public final ErrorInfo getError() {
        return super.getError();
    }
}
