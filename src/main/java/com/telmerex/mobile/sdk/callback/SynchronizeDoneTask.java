/*
 * Callable that passes one synchronize-done status to a single listener; notifySynchronizeDone
 * submits one per listener with a shared status and drops the Future.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

import java.util.concurrent.Callable;

class SynchronizeDoneTask implements Callable<Void> {

    /**
     * OK on success, otherwise SYNCHRONIZE_FAILED, as chosen by the dispatcher.
     */
    private final TelmerexMobileSdkStatus status;
    private final TelmerexMobileSdkSynchronizeEventListener listener;

    public SynchronizeDoneTask(TelmerexMobileSdkSynchronizeEventListener listener, SdkStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final Void call() throws Exception {
        listener.backendSynchronizeDoneEvent(status);
        return null;
    }

}
