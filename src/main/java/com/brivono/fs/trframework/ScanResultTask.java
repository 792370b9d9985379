/*
 * Defers handling of one ScanResult. When run, it unpacks the device, signal strength and raw
 * advertisement bytes, builds a peripheral with the scanner's current factory, and reports it to
 * the listener if the scanner accepts it.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

public final class ScanResultTask implements Runnable {
    public final UUBluetoothScanner scanner;
    public final ScanResult result;
    public final UUBluetoothScanner.Listener listener;

    public ScanResultTask(UUBluetoothScanner scanner, ScanResult result, UUBluetoothScanner.Listener listener) {
        this.scanner = scanner;
        this.result = result;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final byte[] scanRecordBytes;

        UUBluetoothScanner scanner = this.scanner;
        // Read at run time, so a scan restart before this task runs decides which factory is used.
        PeripheralFactory 	peripheralFactory = scanner.peripheralFactory;
        ScanResult 			result = this.result;

        BluetoothDevice 	device = result.getDevice();
        int 				rssi = result.getRssi();

        ScanRecord scanRecord;
        // A result may carry no scan record; the factory then receives null bytes rather than an
        // empty array.
        if ((scanRecord = result.getScanRecord()) != null) {
        	scanRecordBytes = scanRecord.getBytes();
        } else {
        	scanRecordBytes = null;
        }
        
        UUPeripheral peripheral = peripheralFactory.createPeripheral(device, rssi, scanRecordBytes);
        if (scanner.shouldDiscover(peripheral)) {
            scanner.notifyPeripheralFound(peripheral, this.listener);
        }
    }
}
