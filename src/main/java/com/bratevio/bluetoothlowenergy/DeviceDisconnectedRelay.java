package com.bratevio.bluetoothlowenergy;

import android.bluetooth.BluetoothGatt;

/**
 * Marks the device disconnected and tells its disconnect listener.
 */
public final class DeviceDisconnectedRelay {
    public final ScannedDevice device;

    public DeviceDisconnectedRelay(ScannedDevice device) {
        this.device = device;
    }

    public void onDisconnected(BluetoothGatt gatt) {
        device.connectionState = ScannedDevice.BLEConnectionState.DISCONNECTED;
        ScannedDevice.OnGattDisconnectedListener listener = device.onGattDisconnectedListener;
        if (listener != null) {
            listener.onDisconnected(gatt);
        }
    }
}
