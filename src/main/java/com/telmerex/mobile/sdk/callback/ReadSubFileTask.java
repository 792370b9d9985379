/*
 * Wraps a sub-file read event for the V2 file listener as a Callable. The constructor stores the
 * listener and the parent file info, and call() hands that file to readerReadSubFileEvent and
 * returns null.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonSubFile;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.error.FileInfo;
import com.telmerex.mobile.sdk.error.SubFileInfo;

import java.util.concurrent.Callable;

class ReadSubFileTask implements Callable {

    public final TelmerexNeonFileEventListenerV2 listener;
    public final TelmerexNeonFile file;
    public TelmerexNeonSubFile subFile;

    // --------------------------------------------------------------------

    public ReadSubFileTask(TelmerexNeonFileEventListenerV2 listener, SubFileInfo subFile, FileInfo file, RfInterface rfInterface) {
        this.listener = listener;
        this.file = file;
    }

    // --------------------------------------------------------------------
    // Callable
    // --------------------------------------------------------------------

    @Override
    public final Object call() throws Exception {
        // The field is already typed as the V2 listener, so no run-time type check is needed here,
        // unlike in the whole-file tasks.
        listener.readerReadSubFileEvent(file);
        return null;
    }

}
