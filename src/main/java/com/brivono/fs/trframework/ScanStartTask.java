/*
 * Restarts scanning with a new configuration. It stops the current scan, then installs the
 * filters, factory and listener on the shared scanner and empties its peripheral cache. It then
 * starts either the legacy adapter scan or the LE scanner, depending on useLeScanner. Exceptions
 * from stopping or starting the scan are caught inside run, so none escape it.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.UUID;

public final class ScanStartTask implements Runnable {
    public final UUBluetoothScanner scanner;
    public final ArrayList filters;
    public final PeripheralFactory peripheralFactory;
    public final UUBluetoothScanner.Listener listener;
    public final UUID[] serviceUuids;
    public final ScanSettings settings;

    public ScanStartTask(UUBluetoothScanner scanner, ArrayList filters, PeripheralFactory peripheralFactory, UUBluetoothScanner.Listener listener, UUID[] serviceUuids, ScanSettings settings) {
        this.scanner = scanner;
        this.filters = filters;
        this.peripheralFactory = peripheralFactory;
        this.listener = listener;
        this.serviceUuids = serviceUuids;
        this.settings = settings;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // stopScanning is called before any scanner field is replaced, so it still sees the
        // previous configuration.
        this.scanner.stopScanning();
        final UUBluetoothScanner bluetoothScanner = this.scanner;
        bluetoothScanner.filters = this.filters;
        bluetoothScanner.peripheralFactory = this.peripheralFactory;
        // Clearing under the cache's own monitor orders it against any other code that
        // synchronizes on the same object.
        synchronized (bluetoothScanner.peripheralCache) {
            this.scanner.peripheralCache.clear();
        }
        final UUBluetoothScanner activeScanner = this.scanner;
        final UUBluetoothScanner.Listener listener = this.listener;
        activeScanner.listener = listener;
        // A null factory argument falls back to the default factory, so later results are built
        // with a non-null factory.
        if (activeScanner.peripheralFactory == null) {
            activeScanner.peripheralFactory = new UUBluetoothScanner.DefaultPeripheralFactory();
        }
        if (!activeScanner.useLeScanner) {
            // Legacy scan: the scanner itself is the adapter's scan callback
            UUID[] legacyUuids = this.serviceUuids;
            // The scanner is itself the legacy callback, so it is stopped with the same object it
            // is about to be started with; a null adapter skips the stop.
            try {
                BluetoothAdapter adapter = activeScanner.bluetoothAdapter;
                if (adapter != null) {
                    adapter.stopLeScan(activeScanner);
                }
            } catch (Exception unused) {
                synchronized (UUBluetoothScanner.class) {
                }
            }
            try {
                // A null legacyUuids array is passed through as-is; a null adapter throws here,
                // the exception is caught, and the legacy scan stays unstarted.
                activeScanner.bluetoothAdapter.startLeScan(legacyUuids, activeScanner);
            } catch (Exception unused) {
                synchronized (UUBluetoothScanner.class) {
                }
            }
            return;
        }
        UUID[] uuids = this.serviceUuids;
        ScanSettings scanSettings = this.settings;
        UUBluetoothScanner leScanOwner = activeScanner;
        leScanOwner.stopLeScanner();
        try {
            ArrayList<ScanFilter> scanFilters = new ArrayList<>();
            // One service-UUID filter is built per entry; a null array gives an empty filter list.
            if (uuids != null) {
                for (UUID uuid : uuids) {
                    ScanFilter.Builder builder = new ScanFilter.Builder();
                    builder.setServiceUuid(new ParcelUuid(uuid));
                    scanFilters.add(builder.build());
                }
            }
            // These settings apply only when the caller gave none; a report delay of zero asks for
            // results as they arrive rather than in batches.
            if (scanSettings == null) {
                ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
                settingsBuilder.setCallbackType(1);
                settingsBuilder.setMatchMode(2);
                settingsBuilder.setNumOfMatches(3);
                settingsBuilder.setReportDelay(0L);
                settingsBuilder.setScanMode(2);
                scanSettings = settingsBuilder.build();
            }
            leScanOwner.bluetoothLeScanner = leScanOwner.bluetoothAdapter.getBluetoothLeScanner();
            // The callback is created only on the first LE start and reused on later starts.
            if (leScanOwner.scanCallback == null) {
                leScanOwner.scanCallback = new LeScanCallback(leScanOwner, listener);
            }
            BluetoothLeScanner bluetoothLeScanner = leScanOwner.bluetoothLeScanner;
            // If the adapter returns no LE scanner, no scan is started and no error is raised.
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanFilters, scanSettings, leScanOwner.scanCallback);
            }
        } catch (Exception unused) {
            synchronized (UUBluetoothScanner.class) {
            }
        }
    }
}
