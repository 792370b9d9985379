/*
 * Bluetooth action that writes a caller-supplied byte array, unchanged, to one fixed
 * characteristic of one fixed GATT service, then waits half a second before telling an optional
 * listener that the write is done.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.tasks.ActionWriteCharacteristic;

import java.util.UUID;

final class CharacteristicWriteAction
extends ActionWriteCharacteristic {
    public static final UUID SERVICE_UUID = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063");
    /**
     * Read only after the write, so it can be set after construction; null means nobody is told.
     */
    public OnWriteFinishedListener listener;
    public final byte[] value;

    public CharacteristicWriteAction(ScannedDevice scannedDevice, byte[] value) {
        super(scannedDevice, SERVICE_UUID, CHARACTERISTIC_UUID);
        this.value = value;
    }

    @Override
    public final void afterBluetoothCall() {
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedException) {
            // An interrupt only shortens the pause; the listener below is still called.
            interruptedException.printStackTrace();
        }
        OnWriteFinishedListener listener = this.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public final byte[] getValueToWrite() {
        return this.value;
    }

    public static abstract interface OnWriteFinishedListener {
        public abstract void onFinished();
    }

}
