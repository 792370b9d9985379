/*
 * Delivers a read-file event to a listener as a Callable. The constructor keeps the listener, the
 * file info and the RF interface. call() chooses at run time which listener interface to invoke,
 * and it returns null.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.error.FileInfo;

import java.util.concurrent.Callable;

class ReadFileTask implements Callable {

    /**
     * Typed as the base listener so that either file listener version can be held; call() narrows
     * it.
     */
    public final TelmerexMobileSdkBaseEventListener listener;
    public final TelmerexNeonFile file;
    public final RfInterface rfInterface;

    // --------------------------------------------------------------------

    public ReadFileTask(TelmerexMobileSdkBaseEventListener listener, FileInfo file, RfInterface rfInterface) {
        this.listener = listener;
        this.file = file;
        this.rfInterface = rfInterface;
    }

    // --------------------------------------------------------------------
    // Callable
    // --------------------------------------------------------------------

    @Override
    public final Object call() throws Exception {
        // A V2 listener takes precedence. Any other listener is cast to the older file listener
        // interface, and a listener implementing neither makes that cast throw ClassCastException.
        if (listener instanceof TelmerexNeonFileEventListenerV2) {
            ((TelmerexNeonFileEventListenerV2) listener).readerReadFileEvent(file, rfInterface);
        } else {
            ((TelmerexNeonFileEventListener) listener).readerReadFileEvent(file, rfInterface);
        }
        return null;
    }

}
