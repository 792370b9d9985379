package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.RfInterface;

public interface TelmerexMobileSdkPasswordEventListener extends TelmerexMobileSdkBaseEventListener {

    void readerPasswordRequestEvent(byte[] password, RfInterface rfInterface);
}
