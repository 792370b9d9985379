package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

import java.util.concurrent.Callable;

/**
 * SdkStatus is stored as the TelmerexMobileSdkStatus the listener API takes; the same instance goes
 * to every listener.
 */
class RegistrationStartTask implements Callable<Void> {

    private final TelmerexMobileSdkStatus status;
    private final TelmerexMobileSdkRegistrationEventListener listener;

    public RegistrationStartTask(TelmerexMobileSdkRegistrationEventListener listener, SdkStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final Void call() throws Exception {
        listener.backendRegistrationStartDoneEvent(status);
        return null;
    }

}
