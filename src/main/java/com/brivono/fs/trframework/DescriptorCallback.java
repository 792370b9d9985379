/*
 * Receives a peripheral descriptor operation's outcome along with any error.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorCallback {
    void onDescriptorResult(UUPeripheral p, BluetoothGattDescriptor d, PeripheralError e);
}
