/*
 * Adapts Android's LE scan callback to the scanner: each result, whether delivered singly or in a
 * batch, goes to the scanner's handleScanResult with the listener fixed at construction.
 */
package com.brivono.fs.trframework;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public final class LeScanCallback extends ScanCallback {
    public final UUBluetoothScanner scanner;
    public final UUBluetoothScanner.Listener listener;

    public LeScanCallback(UUBluetoothScanner scanner, UUBluetoothScanner.Listener listener) {
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List results) {
        int size = results.size();
        // The raw list is cast element by element, so a non-ScanResult entry throws
        // ClassCastException; results are forwarded in list order.
        for (ScanResult next : (List<ScanResult>) results) {
            results.toString();
            this.scanner.handleScanResult(next, this.listener);
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult result) {
        this.scanner.handleScanResult(result, this.listener);
    }
}
