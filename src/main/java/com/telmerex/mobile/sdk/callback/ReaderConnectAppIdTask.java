/*
 * Runs on the dispatcher's executor, where notifyReaderConnectAppId submits one per reader
 * listener and waits on each with get() before building the next, so these tasks never overlap.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

/**
 * Reports a reader connect with the LC_MOBILE_APP_ID addressing mode. A listener that is not V2 is
 * cast to TelmerexReaderEventListener; any other type throws ClassCastException, which the
 * dispatcher's get() receives.
 */
class ReaderConnectAppIdTask implements Callable<Void> {

    /**
     * Set from the dispatcher's lcPid argument; passed through unchanged as the third callback
     * argument.
     */
    private final int readerNumber;
    private final long readerId;
    private final TelmerexMobileSdkBaseEventListener listener;
    private final RfInterface rfInterface;

    public ReaderConnectAppIdTask(TelmerexMobileSdkBaseEventListener listener, long readerId,
                                  int readerNumber, RfInterface rfInterface) {
        this.listener = listener;
        this.readerId = readerId;
        this.readerNumber = readerNumber;
        this.rfInterface = rfInterface;
    }

    @Override
    public final Void call() throws Exception {
        // V2 is tested first, so a listener that also implements TelmerexReaderEventListener gets
        // only the V2 callback, never both.
        if (listener instanceof TelmerexReaderEventListenerV2) {
            ((TelmerexReaderEventListenerV2) listener).readerConnectEvent(readerId, TelmerexMobileSdkFileAddressingMode.LC_MOBILE_APP_ID, readerNumber, rfInterface);
        } else {
            ((TelmerexReaderEventListener) listener).readerConnectEvent(readerId, TelmerexMobileSdkFileAddressingMode.LC_MOBILE_APP_ID, readerNumber, rfInterface);
        }
        // Void result; get() in the dispatcher only waits for completion and for any thrown
        // exception.
        return null;
    }

}
