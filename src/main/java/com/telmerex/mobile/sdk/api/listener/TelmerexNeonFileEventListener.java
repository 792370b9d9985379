package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;

@Deprecated
public interface TelmerexNeonFileEventListener extends TelmerexMobileSdkBaseEventListener {

    void backendRequestRemoveFileDoneEvent(TelmerexMobileSdkStatus status);

    void backendFileChangedEvent(TelmerexNeonFile file);

    void readerReadFileEvent(TelmerexNeonFile file, RfInterface rfInterface);

    void readerWriteFileEvent(TelmerexNeonFile file, RfInterface rfInterface);
}
