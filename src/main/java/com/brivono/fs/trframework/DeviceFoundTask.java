/*
 * Defers handling of one raw scan hit. When run, it builds a peripheral from the device, signal
 * strength and advertisement bytes, and reports it if the scanner accepts it.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothDevice;

public final class DeviceFoundTask implements Runnable {
    public final UUBluetoothScanner scanner;
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    public final UUBluetoothScanner.Listener listener;

    public DeviceFoundTask(UUBluetoothScanner scanner, BluetoothDevice device, int rssi, byte[] scanRecord, UUBluetoothScanner.Listener listener) {
        this.scanner = scanner;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The factory is read from the scanner at run time, not at construction, so a scan restart
        // before this runs decides which factory is used.
        final UUPeripheral peripheral = this.scanner.peripheralFactory.createPeripheral(this.device, this.rssi, this.scanRecord);
        if (this.scanner.shouldDiscover(peripheral)) {
            this.scanner.notifyPeripheralFound(peripheral, this.listener);
        }
    }
}
