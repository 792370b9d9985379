package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Listener for events.
 */
public interface BleStateListener {

    /**
     * called when advertising started successfully
     */
    void onAdvertiseStarted();

    /**
     * called when advertising failed to start
     */
    void onAdvertiseFailed(final int error);

    /**
     * called when a device has been found
     *
     * @param device
     * @param rssi
     */
    void onDeviceFound(BluetoothDevice device, int rssi);

    /**
     * called when the scan failed
     *
     * @param error
     */
    void onScanFailed(final int error);
}
