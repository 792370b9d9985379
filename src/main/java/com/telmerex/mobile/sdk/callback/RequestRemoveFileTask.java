package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

import java.util.concurrent.Callable;

/**
 * Picks the V2 callback when implemented, otherwise the one on TelmerexNeonFileEventListener. A
 * listener of neither type throws ClassCastException, which ends up in the discarded Future.
 */
class RequestRemoveFileTask implements Callable<Void> {

    private final TelmerexMobileSdkStatus status;
    private final TelmerexMobileSdkBaseEventListener listener;

    public RequestRemoveFileTask(TelmerexMobileSdkBaseEventListener listener, SdkStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final Void call() throws Exception {
        if (listener instanceof TelmerexNeonFileEventListenerV2) {
            ((TelmerexNeonFileEventListenerV2) listener).backendRequestRemoveFileDoneEvent(status);
        } else {
            ((TelmerexNeonFileEventListener) listener).backendRequestRemoveFileDoneEvent(status);
        }
        return null;
    }

}
