/*
 * Callback reporting a Bluetooth GATT characteristic result for a peripheral, with error.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicCallback {
    void onCharacteristicResult(UUPeripheral peripheral, BluetoothGattCharacteristic characteristic, PeripheralError error);
}
