/*
 * Bluetooth write to the lock's status characteristic whose payload is encrypted only when the
 * write happens, after waiting for the lock's challenge.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.ActionWriteCharacteristic;

final class EncryptedWriteAction
extends ActionWriteCharacteristic {
    public final TesaLockDevice lockDevice;
    public final byte[] payload;

    public EncryptedWriteAction(TesaLockDevice tesaLockDevice, byte[] payload) {
        super(tesaLockDevice.device, TesaLockDevice.lockService, TesaLockDevice.statusChar);
        this.lockDevice = tesaLockDevice;
        this.payload = payload;
    }

    @Override
    public final byte[] getValueToWrite() {
        byte[] bytes = this.payload;
        TesaLockDevice tesaLockDevice = this.lockDevice;
        if (tesaLockDevice != null) {
            // Waiting and encryption run at write time, in that order; with no lock device the
            // payload goes out as given.
            tesaLockDevice.waitForChallenge();
            try {
                bytes = tesaLockDevice.encryptPayload("TESA_CLIENTE", bytes);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                // An encryption failure aborts the write instead of sending the plain bytes.
                throw new IllegalStateException("Could not encrypt payload", exception);
            }
        }
        return bytes;
    }
}
