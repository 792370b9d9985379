/*
 * Callable that passes one unregister status to a single registration listener;
 * notifyUnregisterDone submits one per listener with a shared status and drops the Future.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

import java.util.concurrent.Callable;

class UnregisterTask implements Callable<Void> {

    /**
     * OK on success, otherwise UNREGISTER_FAILED, as chosen by the dispatcher.
     */
    private final TelmerexMobileSdkStatus status;
    private final TelmerexMobileSdkRegistrationEventListener listener;

    public UnregisterTask(TelmerexMobileSdkRegistrationEventListener listener, SdkStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final Void call() throws Exception {
        listener.backendUnregisterDoneEvent(status);
        return null;
    }

}
