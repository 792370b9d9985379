package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.callbacks.StatusListener;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.filemanager.FileManagerException;

/**
 * Routes StatusListener events to service, which must be set before use.
 */
public class StateAdapter implements StatusListener {
    public SdkApi service;

    @Override
    public final void onRetryScheduled() {
        service.disconnect();
    }

    @Override
    public final void onSyncFinished(ErrorInfo errorInfo) {
        // a pending transport error takes precedence over the given result
        final FileManagerException transportError = service.getTransportError();
        // When getTransportError returns null, the caller's errorInfo is traced unchanged.
        service.onSyncFinished(transportError != null ? transportError.getErrorInfo() : errorInfo);
    }
}
