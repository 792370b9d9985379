// Stand-in for the unserved ble.scan.core scan library: runs the platform BLE scan and hands every
// result to each registered callback.
package ble.scan.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class ScanEngine extends ScanCallback {
    public final List<ScanCallbackBase> scanCallbacks = new ArrayList<>();
    public final BluetoothManager bluetoothManager;
    public boolean scanning;

    public ScanEngine(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    public void start() {
        BluetoothLeScanner scanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
        if (scanner != null && !scanning) {
            scanning = true;
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
        }
    }

    public void stop() {
        BluetoothLeScanner scanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
        if (scanner != null && scanning) {
            scanner.stopScan(this);
        }
        scanning = false;
    }

    private List<ScanCallbackBase> callbacks() {
        synchronized (scanCallbacks) {
            return new ArrayList<>(scanCallbacks);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        for (ScanCallbackBase callback : callbacks()) {
            callback.onScanResult(callbackType, result);
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(0, result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        scanning = false;
        for (ScanCallbackBase callback : callbacks()) {
            callback.onScanFailed(errorCode);
        }
    }
}
