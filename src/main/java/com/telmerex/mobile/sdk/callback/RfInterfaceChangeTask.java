/*
 * Callable that reports one RF interface state change to a single SDK listener;
 * notifyRfInterfaceChanged builds the channel and state once and submits one task per listener
 * without waiting.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import java.util.concurrent.Callable;

class RfInterfaceChangeTask implements Callable<Void> {

    private final RfInterfaceState state;
    /**
     * Null when the dispatcher's channel was neither HCE nor BLE.
     */
    private final RfInterface rfInterface;
    private final TelmerexMobileSdkEventListener listener;

    public RfInterfaceChangeTask(TelmerexMobileSdkEventListener listener, RfInterface rfInterface, RfInterfaceState state) {
        this.listener = listener;
        this.rfInterface = rfInterface;
        this.state = state;
    }

    @Override
    public final Void call() throws Exception {
        listener.sdkRfInterfaceChangeEvent(rfInterface, state);
        return null;
    }

}
