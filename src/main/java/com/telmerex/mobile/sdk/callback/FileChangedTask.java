package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.error.FileInfo;

import java.util.concurrent.Callable;

/**
 * The FileInfo is held as the TelmerexNeonFile the listener API takes. Listeners that are not V2 are
 * cast to TelmerexNeonFileEventListener; any other type throws ClassCastException into the discarded
 * Future.
 */
class FileChangedTask implements Callable<Void> {

    private final TelmerexNeonFile changedFile;
    private final TelmerexMobileSdkBaseEventListener listener;

    public FileChangedTask(TelmerexMobileSdkBaseEventListener listener, FileInfo changedFile) {
        this.listener = listener;
        this.changedFile = changedFile;
    }

    @Override
    public final Void call() throws Exception {
        if (listener instanceof TelmerexNeonFileEventListenerV2) {
            ((TelmerexNeonFileEventListenerV2) listener).backendFileChangedEvent(changedFile);
        } else {
            ((TelmerexNeonFileEventListener) listener).backendFileChangedEvent(changedFile);
        }
        return null;
    }

}
