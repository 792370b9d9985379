/*
 * Releases one permit on the given semaphore each time a GATT disconnect is reported, letting a
 * thread blocked in tryAcquire continue.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import android.bluetooth.BluetoothGatt;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.concurrent.Semaphore;

public final class SemaphoreReleaseListener implements ScannedDevice.OnGattDisconnectedListener {

    private final Semaphore semaphore;


    public SemaphoreReleaseListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public void onDisconnected(BluetoothGatt gatt) {
        semaphore.release();
    }

}
