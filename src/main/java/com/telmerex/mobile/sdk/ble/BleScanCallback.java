package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Implementation of {@link BluetoothAdapter.LeScanCallback} that ignores all results.
 *
 */
@SuppressWarnings("deprecation")
public class BleScanCallback implements BleMarker, BluetoothAdapter.LeScanCallback {

    static {
        // onLeScan has an empty body, so every scan result delivered to this callback is
        // discarded.
        InstanceHolder.ensureInstance();
    }

    /**
     * Return result of the described device.
     *
     * @param device
     * @param rssi
     * @param scanRecord
     */
    @Override
    public final void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
    }
}
