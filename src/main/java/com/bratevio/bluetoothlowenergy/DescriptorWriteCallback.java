/*
 * When a descriptor write completes, applies the descriptor to the characteristic's state and then
 * releases the semaphore a waiting thread blocks on.
 */
package com.bratevio.bluetoothlowenergy;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.concurrent.Semaphore;

public final
class DescriptorWriteCallback implements BLEGattCallback.CompletionListener {

    public final GeoBluetoothCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public final Semaphore semaphore;

    public DescriptorWriteCallback(GeoBluetoothCharacteristic characteristic, BluetoothGattDescriptor descriptor, Semaphore semaphore) {
        this.characteristic = characteristic;
        this.descriptor = descriptor;
        this.semaphore = semaphore;
    }

    @Override
    public
    void onComplete() {
        characteristic.applyDescriptor(descriptor);
        // Releasing after applyDescriptor means the waiter sees the updated state.
        semaphore.release();
    }
}
