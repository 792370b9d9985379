/*
 * Callback interface for reader events: a connect report with project id, file addressing mode,
 * reader status and RF interface, LC message polling mode changes, and raw LC message bytes.
 */
package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;

/**
 * Deprecated. TelmerexReaderEventListenerV2 keeps these three callbacks and adds
 * readerAddedLcMessageEvent.
 */
@Deprecated
public interface TelmerexReaderEventListener extends TelmerexMobileSdkBaseEventListener {

    void readerConnectEvent(long lcProjectId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, int readerStatus, RfInterface rfInterface);
    void readerLcMessagePollingEvent(LcMessageMode mode, RfInterface rfInterface);
    /**
     * The message is handed over as an undecoded byte array.
     */
    void readerLcMessageEvent(byte[] rawMessage);
}
