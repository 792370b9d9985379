/*
 * Callable that reports SDK deactivation to a single SDK listener; notifySdkDeactivated maps the
 * addressing mode and channel once, then queues one task per listener and drops each Future, so a
 * failing callback is not reported.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

class SdkDeactivatedTask implements Callable<Void> {

    private final long id;
    private final TelmerexMobileSdkFileAddressingMode addressingMode;
    private final TelmerexMobileSdkEventListener listener;
    /**
     * Null when the dispatcher's channel was neither HCE nor BLE.
     */
    private final RfInterface rfInterface;

    public SdkDeactivatedTask(TelmerexMobileSdkEventListener listener, long id, TelmerexMobileSdkFileAddressingMode addressingMode, RfInterface rfInterface) {
        this.listener = listener;
        this.id = id;
        this.addressingMode = addressingMode;
        this.rfInterface = rfInterface;
    }

    @Override
    public final Void call() throws Exception {
        listener.sdkDeactivatedEvent(id, addressingMode, rfInterface);
        return null;
    }

}
