package com.telmerex.mobile.sdk.backend3;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.InterfaceState;

/**
 * Every call names the InterfaceSource it concerns, so one implementation can serve several
 * interfaces. verify is the only method that returns a result.
 */
public interface Dispatcher
{
    public void enqueue(long numberOfQueuedCommands, AddressingMode addressingMode, int requestType, InterfaceSource interfaceSource);

    public void cancel(long requestStatus, AddressingMode adreessingMode, InterfaceSource interfaceSource);

    public void setInterfaceState(InterfaceSource interfaceSource, InterfaceState interfaceState);

    public void notify(DataBlock dataBlock, InterfaceSource interfaceSource);

    public void transmit(FileId dataReceive, FileId outerCallback, boolean outerCallbackAvailable, InterfaceSource responseCallback, long errorCode, long dbId);

    public void sendData(byte[] dataSend, InterfaceSource mobileAppId);

    public void sendMessage(byte[] encodeMessage, DataBlock dataBlock, InterfaceSource interfaceSource);

    /**
     * Reports the outcome as a boolean rather than by throwing, so callers must check the returned
     * value.
     */
    public boolean verify(byte[] hmacValue, InterfaceSource dataForHmac, FileId byteKey);

    public void resume(long devId, AddressingMode uid, InterfaceSource interfaceSource);

    public void receive(FileId projectId, FileId cmdId, boolean toEnv, InterfaceSource usage, long ruleId, long storage);
}
