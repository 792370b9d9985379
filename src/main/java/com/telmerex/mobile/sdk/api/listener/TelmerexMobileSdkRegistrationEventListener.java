package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;

public interface TelmerexMobileSdkRegistrationEventListener extends TelmerexMobileSdkBaseEventListener {

    void backendRegistrationStartDoneEvent(TelmerexMobileSdkStatus status);

    void backendRegistrationFinishedDoneEvent(TelmerexMobileSdkStatus status);

    void backendUnregisterDoneEvent(TelmerexMobileSdkStatus status);
}
