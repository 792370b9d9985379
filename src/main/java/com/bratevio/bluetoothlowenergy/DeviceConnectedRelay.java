package com.bratevio.bluetoothlowenergy;

import android.bluetooth.BluetoothGatt;

/**
 * Marks the device connected, or not, and tells its connected listener.
 */
public final class DeviceConnectedRelay {
    public final ScannedDevice device;

    public DeviceConnectedRelay(ScannedDevice device) {
        this.device = device;
    }

    public void onConnected(BluetoothGatt gatt) {
        device.connectionState = ScannedDevice.BLEConnectionState.CONNECTED;
        ScannedDevice.OnConnectedListener listener = device.onConnectedListener;
        if (listener != null) {
            listener.onConnected(gatt);
        }
    }

    public void onConnectionFailed(BluetoothGatt gatt) {
        device.connectionState = ScannedDevice.BLEConnectionState.DISCONNECTED;
        ScannedDevice.OnConnectedListener listener = device.onConnectedListener;
        if (listener != null) {
            listener.onConnectionFailed(gatt);
        }
    }
}
