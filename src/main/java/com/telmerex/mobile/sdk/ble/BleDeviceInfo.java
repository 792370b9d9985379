package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Information about the device's UUID and actual {@link BluetoothDevice}.
 *
 */
public final class BleDeviceInfo {

    /**
     * Reference to a global (two devices scanning, advertising, connecting same device) resolvable device UUID for further identification
     */
    public UUID uuid;

    /**
     * Reference to the connected or advertising/scanning {@link BluetoothDevice}
     */
    public BluetoothDevice device;

    static {
        InstanceHolder.ensureInstance();
    }

    public BleDeviceInfo() {
        //empty
    }

    @Override
    public final String toString() {
        // Shows only the UUID, which prints as "null" until assigned. The BluetoothDevice is not
        // included.
        String result = "";
        result += "Bluetooth Device with UUID " + uuid;
        return result;
    }

}
