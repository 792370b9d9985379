package com.brivono.fs.trframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

/**
 * Scans for Bluetooth LE peripherals, with the LE scanner or the legacy adapter scan, and hands
 * each one its filters accept to the listener.
 */
public final class UUBluetoothScanner implements BluetoothAdapter.LeScanCallback {

    public interface Listener {
        void onPeripheralFound(UUBluetoothScanner scanner, UUPeripheral peripheral);
    }

    /** Builds plain peripherals. */
    public static final class DefaultPeripheralFactory implements PeripheralFactory {
        @Override
        public UUPeripheral createPeripheral(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            return new UUPeripheral(bluetoothDevice, rssi, scanRecord);
        }
    }

    public final BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bluetoothLeScanner;
    public LeScanCallback scanCallback;
    public boolean useLeScanner = true;
    public ArrayList filters;
    public PeripheralFactory peripheralFactory;
    public Listener listener;
    public final HashMap<String, UUPeripheral> peripheralCache = new HashMap<>();
    private final HashSet<String> ignoredAddresses = new HashSet<>();
    public boolean scanning;

    public UUBluetoothScanner(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public void startScanning(UUID[] serviceUuids, ArrayList filters, PeripheralFactory factory, Listener listener) {
        ignoredAddresses.clear();
        scanning = true;
        new ScanStartTask(this, filters, factory, listener, serviceUuids, (ScanSettings) null).run();
    }

    /** Stops whichever scan runs and forgets the listener. */
    public void stopScanning() {
        scanning = false;
        listener = null;
        try {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(this);
            }
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
        stopLeScanner();
    }

    public void stopLeScanner() {
        try {
            if (bluetoothLeScanner != null && scanCallback != null) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        new DeviceFoundTask(this, device, rssi, scanRecord, listener).run();
    }

    public void handleScanResult(ScanResult result, Listener listener) {
        new ScanResultTask(this, result, listener).run();
    }

    /** Runs the filters: a peripheral one of them ignores for good is never passed on again. */
    public boolean shouldDiscover(UUPeripheral peripheral) {
        if (peripheral == null || peripheral.device == null || ignoredAddresses.contains(peripheral.getAddress())) {
            return false;
        }
        if (filters != null) {
            for (Object item : filters) {
                UUPeripheralFilter.Result result = ((UUPeripheralFilter) item).evaluate(peripheral);
                if (result == UUPeripheralFilter.Result.IgnoreForever) {
                    ignoredAddresses.add(peripheral.getAddress());
                    return false;
                }
                if (result != UUPeripheralFilter.Result.Discover) {
                    return false;
                }
            }
        }
        return true;
    }

    public void notifyPeripheralFound(UUPeripheral peripheral, Listener listener) {
        synchronized (peripheralCache) {
            peripheralCache.put(peripheral.getAddress(), peripheral);
        }
        if (listener != null) {
            try {
                listener.onPeripheralFound(this, peripheral);
            } catch (Exception e) {
                FixedWidth224Math.touchLock();
            }
        }
    }
}
