/*
 * A Bluetooth state listener whose callback takes no action on any state.
 */
package com.brivono.fs.trframework;

public final class UUBluetoothPowerManager implements BluetoothStateReceiver.BluetoothStateListener {
    @Override
    public final void onBluetoothStateChanged(Integer state) {
    }
}
