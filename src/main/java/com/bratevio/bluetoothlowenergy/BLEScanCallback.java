/*
 * Turns each scan result into a ScannedDevice, records it in the manager's scannedDevices by
 * address, and passes it to every registered callback whose filter matches the device's
 * advertisement data.
 */
package com.bratevio.bluetoothlowenergy;

import ble.scan.core.ScanCallbackBase;

import android.bluetooth.le.ScanResult;

import java.util.Date;

public final
class BLEScanCallback extends ScanCallbackBase {
    public final BLEManager manager;
    public final boolean replaceExisting = true;
    public final BLEManager.OnDeviceFoundCallback callback;

    public
    BLEScanCallback(BLEManager manager, BLEManager.OnDeviceFoundCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public
    void onDeviceScanned(ScannedDevice scDevice) {
        // Because replaceExisting is true, each result overwrites the stored entry for its
        // address.
        if (replaceExisting || !manager.scannedDevices.containsKey(scDevice.bluetoothDevice.getAddress())) {
            manager.scannedDevices.put(scDevice.bluetoothDevice.getAddress(), scDevice);
        }
        ScannedDevice dev = manager.scannedDevices.get(scDevice.bluetoothDevice.getAddress());
        dev.scanInfo = scDevice.scanInfo;
        new Date();

        // Callbacks run while the map lock is held, so a startScan on another thread waits until
        // this dispatch ends.
        synchronized (manager.callbacksByFilter) {
            for (var entry : manager.callbacksByFilter.entrySet()) {
                var filter = entry.getKey();
                var callback = entry.getValue();

                if (filter.matches(scDevice.advertisementData)) {
                    callback.OnDeviceFound(dev);
                }
            }
        }
    }

    @Override
    public
    void onScanResult(int callbackType, ScanResult result) {
        // Each result gets a fresh ScannedDevice built with the manager's context.
        onDeviceScanned(new ScannedDevice(manager.context, result));
    }

    @Override
    public
    void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        callback.getClass();
    }
}
