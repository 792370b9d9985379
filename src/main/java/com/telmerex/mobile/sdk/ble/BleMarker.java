package com.telmerex.mobile.sdk.ble;

/**
 * Marker class.
 */
public interface BleMarker {

    // Marker class.
}
