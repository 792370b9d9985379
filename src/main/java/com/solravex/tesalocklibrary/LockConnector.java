package com.solravex.tesalocklibrary;

import android.content.Context;

import ble.scan.core.ContextHolder;
import ble.scan.core.ScanController;

import com.bratevio.bluetoothlowenergy.BLEManager;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Scans for TESA locks, those advertising the lock service, and keeps the ones seen in the last
 * scan interval; the listeners hear of each lock found or lost and of the count.
 */
final class LockConnector implements BLEManager.OnDeviceFoundCallback, BLEManager.OnScanIntervalCompletedListener {

    interface CountListener {
        void onDeviceCountChanged(int count);
    }

    interface DeviceListener {
        void onDeviceAdded(DeviceAddress deviceAddress);

        void onDeviceRemoved(DeviceAddress deviceAddress);
    }

    public final BLEManager manager;
    public final CountListener countListener;
    public final DeviceListener deviceListener;
    private final HashMap<String, TesaLockDevice> locks = new HashMap<>();
    private final HashSet<String> seen = new HashSet<>();
    private boolean scanning;

    LockConnector(Context context, CountListener countListener, DeviceListener deviceListener) {
        this.manager = new BLEManager(context);
        this.countListener = countListener;
        this.deviceListener = deviceListener;
    }

    /**
     * Advertisements carry 128-bit service UUIDs least significant byte first.
     */
    static byte[] advertisedServiceUuid(UUID uuid) {
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
        for (int i = 0; i < 8; i++) {
            byte swap = bytes[i];
            bytes[i] = bytes[15 - i];
            bytes[15 - i] = swap;
        }
        return bytes;
    }

    public void start() {
        synchronized (locks) {
            scanning = true;
        }
        manager.startScan(new ContextHolder(advertisedServiceUuid(TesaLockDevice.lockService)), this, this);
    }

    public void stop() {
        synchronized (locks) {
            scanning = false;
        }
        ScanController controller = ScanController.instance;
        if (controller != null) {
            controller.stopScan();
        }
    }

    public TesaLockDevice getLock(String address) {
        synchronized (locks) {
            return locks.get(address);
        }
    }

    @Override
    public void OnDeviceFound(ScannedDevice device) {
        String address = device.bluetoothDevice.getAddress();
        TesaLockDevice lock;
        int count;
        synchronized (locks) {
            seen.add(address);
            lock = locks.get(address);
            if (lock == null || lock.device != device) {
                lock = new TesaLockDevice(device);
                locks.put(address, lock);
            }
            count = locks.size();
        }
        deviceListener.onDeviceAdded(new DeviceAddress(lock));
        countListener.onDeviceCountChanged(count);
    }

    /**
     * Locks not seen during the interval are dropped, and scanning goes on while started.
     */
    @Override
    public void onScanIntervalCompleted() {
        HashMap<String, TesaLockDevice> lost = new HashMap<>();
        boolean again;
        int count;
        synchronized (locks) {
            Iterator<Map.Entry<String, TesaLockDevice>> iterator = locks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, TesaLockDevice> entry = iterator.next();
                if (!seen.contains(entry.getKey())) {
                    lost.put(entry.getKey(), entry.getValue());
                    iterator.remove();
                }
            }
            seen.clear();
            count = locks.size();
            again = scanning;
        }
        for (String address : lost.keySet()) {
            deviceListener.onDeviceRemoved(new DeviceAddress(address));
        }
        if (!lost.isEmpty()) {
            countListener.onDeviceCountChanged(count);
        }
        ScanController controller = ScanController.instance;
        if (again && controller != null) {
            controller.runScan();
        }
    }
}
