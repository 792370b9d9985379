/*
 * Callable that delivers one polling notification, carrying the message mode and RF channel, to a
 * single reader listener; notifyReaderPolling submits one per listener and drops the Future, so
 * exceptions here are never reported.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

class ReaderPollingMessageTask implements Callable<Void> {

    /**
     * May be null: the dispatcher sets it only for PLAIN and ENCRYPTED_MACED_FILE_KEYS events.
     */
    private final LcMessageMode lcMessageMode;
    private final TelmerexMobileSdkBaseEventListener listener;
    private final RfInterface rfInterface;

    public ReaderPollingMessageTask(TelmerexMobileSdkBaseEventListener listener, LcMessageMode lcMessageMode, RfInterface rfInterface) {
        this.listener = listener;
        this.lcMessageMode = lcMessageMode;
        this.rfInterface = rfInterface;
    }

    @Override
    public final Void call() throws Exception {
        // V2 first, otherwise a cast to TelmerexReaderEventListener, which throws
        // ClassCastException for any other listener type.
        if (listener instanceof TelmerexReaderEventListenerV2) {
            ((TelmerexReaderEventListenerV2) listener).readerLcMessagePollingEvent(lcMessageMode, rfInterface);
        } else {
            ((TelmerexReaderEventListener) listener).readerLcMessagePollingEvent(lcMessageMode, rfInterface);
        }
        return null;
    }

}
