/*
 * CommunicationError subtype carrying an ErrorInfo, which the sync flow throws and later passes to
 * its listener.
 */
package com.telmerex.mobile.sdk.errors;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public final class SyncException extends CommunicationError {
    public SyncException(ErrorInfo info) {
        super(info);
    }

    public SyncException(ErrorInfo info, Throwable cause) {
        super(info, cause);
    }
}
