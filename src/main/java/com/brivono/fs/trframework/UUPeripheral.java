package com.brivono.fs.trframework;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.Locale;

/**
 * A Bluetooth LE device seen in a scan: the device, its signal strength and advertisement, and
 * the GATT connection once one is open.
 */
public class UUPeripheral {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    public BluetoothGatt gatt;
    public long lastSeen;
    public boolean setupComplete;

    public UUPeripheral() {
    }

    public UUPeripheral(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.lastSeen = System.currentTimeMillis();
    }

    /** The connection's services and notifications are set up. */
    public void onSetupComplete() {
        setupComplete = true;
    }

    public String getAddress() {
        return device == null ? "" : device.getAddress();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s, rssi: %d", getAddress(), rssi);
    }
}
