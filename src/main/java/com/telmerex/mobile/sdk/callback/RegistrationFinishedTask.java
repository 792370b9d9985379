/*
 * Callable that hands one registration-finished status to a single registration listener;
 * notifyRegistrationFinished submits one per listener with the same status and discards the
 * Future.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

import java.util.concurrent.Callable;

class RegistrationFinishedTask implements Callable<Void> {

    /**
     * Holds the SdkStatus from the constructor as the TelmerexMobileSdkStatus type the callback
     * takes.
     */
    private final TelmerexMobileSdkStatus status;
    private final TelmerexMobileSdkRegistrationEventListener listener;

    public RegistrationFinishedTask(TelmerexMobileSdkRegistrationEventListener listener, SdkStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final Void call() throws Exception {
        listener.backendRegistrationFinishedDoneEvent(status);
        return null;
    }

}
