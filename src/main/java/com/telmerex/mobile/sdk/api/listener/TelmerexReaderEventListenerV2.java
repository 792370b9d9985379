/*
 * Reader listener with the same connect, polling and raw-message callbacks as the deprecated
 * interface, plus one callback for an added LC message.
 */
package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

public interface TelmerexReaderEventListenerV2 extends TelmerexMobileSdkBaseEventListener {

    void readerConnectEvent(long lcProjectId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, int readerStatus, RfInterface rfInterface);

    /**
     * Gives only the numeric id of the added LC message and an RF interface; message bytes arrive
     * through readerLcMessageEvent.
     */
    void readerAddedLcMessageEvent(int lcMessageId, RfInterface rfInterface);

    void readerLcMessagePollingEvent(LcMessageMode mode, RfInterface rfInterface);

    void readerLcMessageEvent(byte[] rawMessage);
}
