/*
 * Holds a Bluetooth address string, given directly or read from the scanned device wrapped by a
 * lock device.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

final class DeviceAddress {
    public final String address;

    public DeviceAddress(String address) {
        this.address = address;
    }

    public DeviceAddress(TesaLockDevice tesaLockDevice) {
        tesaLockDevice.getDisplayName();
        ScannedDevice scannedDevice = tesaLockDevice.device;
        int deviceValue = scannedDevice.rssi;
        // Taken from the platform BluetoothDevice of the lock's scan result.
        this.address = scannedDevice.bluetoothDevice.getAddress();
    }
}
