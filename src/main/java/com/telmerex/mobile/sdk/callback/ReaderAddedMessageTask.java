/*
 * Callable that delivers one reader-added event to a single V2 reader listener on the dispatcher's
 * pool; the dispatcher discards the Future, so exceptions from the callback go unseen.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

class ReaderAddedMessageTask implements Callable<Void> {

    private final int readerNumber;
    private final TelmerexReaderEventListenerV2 listener;
    private final RfInterface rfInterface;

    public ReaderAddedMessageTask(TelmerexReaderEventListenerV2 listener, int readerNumber, RfInterface rfInterface) {
        this.listener = listener;
        this.readerNumber = readerNumber;
        this.rfInterface = rfInterface;
    }

    @Override
    public final Void call() throws Exception {
        // Typed as V2 at construction, so no instanceof check or cast is needed here.
        listener.readerAddedLcMessageEvent(readerNumber, rfInterface);
        return null;
    }

}
