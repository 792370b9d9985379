package com.telmerex.mobile.sdk.callbacks;

import com.telmerex.mobile.sdk.core2.ErrorInfo;

/**
 * Outcome of a synchronisation with the backend.
 */
public interface StatusListener {
    void onRetryScheduled();

    void onSyncFinished(ErrorInfo errorInfo);
}
