/*
 * Completion listener for a descriptor operation: it updates the characteristic's subscription
 * state from the descriptor and then releases a semaphore so a thread waiting on that operation
 * can continue.
 */
package com.bratevio.bluetoothlowenergy;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.Objects;
import java.util.concurrent.Semaphore;

public final
class CharacteristicDescriptorCallback implements BLEGattCallback.CompletionListener {
    public final GeoBluetoothCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public final Semaphore completionSemaphore;

    public CharacteristicDescriptorCallback(GeoBluetoothCharacteristic characteristic, BluetoothGattDescriptor descriptor, Semaphore completionSemaphore) {
        this.characteristic = characteristic;
        this.descriptor = descriptor;
        this.completionSemaphore = completionSemaphore;
    }

    @Override
    public
    void onComplete() {
        characteristic.applyDescriptor(descriptor);
        var uuid = characteristic.characteristic.getUuid().toString();
        var state = Objects.toString(characteristic.state);
        // Released last, so the waiting thread sees the state already updated by applyDescriptor.
        completionSemaphore.release();
    }
}
