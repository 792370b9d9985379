package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

/**
 * The message array is delivered by reference, the same instance for every listener. Listeners
 * that are not V2 are cast to TelmerexReaderEventListener; other types throw ClassCastException into
 * the discarded Future.
 */
class ReaderMessageTask implements Callable<Void> {

    private final byte[] message;
    private final TelmerexMobileSdkBaseEventListener listener;

    public ReaderMessageTask(TelmerexMobileSdkBaseEventListener listener, byte[] message, LcMessageMode lcMessageMode, RfInterface rfInterface) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final Void call() throws Exception {
        if (listener instanceof TelmerexReaderEventListenerV2) {
            ((TelmerexReaderEventListenerV2) listener).readerLcMessageEvent(message);
        } else {
            ((TelmerexReaderEventListener) listener).readerLcMessageEvent(message);
        }
        return null;
    }

}
