package com.telmerex.mobile.sdk.filemanager;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

/**
 * Exception thrown by the file manager.
 */
public class FileManagerException extends CoreException {
    /**
     * Access local error info.
     *
     * @return Thrown error info.
     */
    @Override
    public final ErrorInfo getErrorInfo() {
        return super.getErrorInfo();
    }

    /**
     * Constructor.
     *
     * @param stat_code Error info thrown.
     */
    public FileManagerException(ErrorInfo stat_code) {
        // Carries the ErrorInfo from CoreUtils.createError or from a translated storage exception.
        super(stat_code);
    }
}
