/*
 * Declares the calls a backend dispatcher accepts, and each call names the InterfaceSource
 * (UNKNOWN, BLE, HCE or LC) it concerns. enqueue, cancel and resume pick an entry by a long id
 * plus an AddressingMode. transmit and receive share one signature: a sub-file id, a file id, a
 * whole-file flag and two longs. verify is the only call that returns a result.
 */
package com.telmerex.mobile.sdk.backend3;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.InterfaceState;

public interface Dispatcher
{
    public void enqueue(long id, AddressingMode addressingMode, int value, InterfaceSource source);

    public void cancel(long id, AddressingMode addressingMode, InterfaceSource source);

    public void setInterfaceState(InterfaceSource source, InterfaceState interfaceState);

    public void notify(DataBlock dataBlock, InterfaceSource source);

    public void transmit(FileId subFileId, FileId fileId, boolean wholeFile, InterfaceSource source, long first, long second);

    public void sendData(byte[] data, InterfaceSource source);

    public void sendMessage(byte[] data, DataBlock dataBlock, InterfaceSource source);

    public boolean verify(byte[] data, InterfaceSource source, FileId fileId);

    public void resume(long id, AddressingMode addressingMode, InterfaceSource source);

    public void receive(FileId subFileId, FileId fileId, boolean wholeFile, InterfaceSource source, long first, long second);
}
