/*
 * Keeps one GattManager per peripheral address in a shared static map, creating it on the first
 * request, and turns a two-byte hex UUID string into a full UUID.
 */
package com.brivono.fs.trframework;

import java.util.HashMap;
import java.util.UUID;

public abstract class BluetoothUuids {
    /**
     * Keyed by device address string; this class only adds entries, so once created a wrapper is
     * returned for every later request with that address.
     */
    public static final HashMap deviceCache = new HashMap();

    public static GattManager getOrCreateDevice(UUPeripheral bluetoothDevice) {
        String address = bluetoothDevice.device.getAddress();
        // A device with no address gets neither a wrapper nor a cache entry.
        if (!StringHelper.isNonEmpty(address)) {
            return null;
        }
        HashMap hashMap = deviceCache;
        GattManager deviceWrapper = hashMap.containsKey(address) ? (GattManager) hashMap.get(address) : null;
        if (deviceWrapper == null) {
            deviceWrapper = new GattManager(bluetoothDevice);
            hashMap.put(address, deviceWrapper);
        }
        return deviceWrapper;
    }

    // Expands a 16-bit hex UUID (two bytes) into a full UUID on the Bluetooth base UUID.
    public static UUID toFullUuid(String str) {
        try {
            byte[] fromHex;
            String fullUuid;
            // Example: "180F" gives "0000180F-0000-1000-8000-00805F9B34FB"; any other byte count
            // leaves fullUuid null, so the method returns null.
            if (str.length() != 0 && (fromHex = FixedWidth224Math.hexToBytes(str)) != null && fromHex.length != 0 && fromHex.length == 2) {
                fullUuid = "0000" + str + "-0000-1000-8000-00805F9B34FB";
            } else {
                fullUuid = null;
            }
            if (StringHelper.isNonEmpty(fullUuid)) {
                return UUID.fromString(fullUuid);
            }
        } catch (Exception e) {
            // Invalid input; fall through and return null.
        }
        return null;
    }
}
