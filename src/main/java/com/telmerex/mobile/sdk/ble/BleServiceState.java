/*
 * Lifecycle states of a GATT service as held in GattServiceHolder.state, each with an int code
 * that toString maps to a label.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * @hide
 */
public enum BleServiceState {
    ServiceStateInit (0),
    ServiceStateAdded (1),
    ServiceStateEnabling (2),
    /**
     * Only services in this state have their characteristics read or written by BleGattServer; any
     * other state gets an invalid-handle error.
     */
    ServiceStateEnabled (3),
    /**
     * Set by enableService when the adapter is not on or no GATT server exists, and by
     * setServicesNotReady.
     */
    ServiceStateEnabled_BLE_not_ready(4),
    ServiceStateDisabled (5);

    private int code;
    private BleServiceState(int code) {this.code = code;}

    /**
     * @hide
     */
    @Override
    public final String toString(){
        switch (this.code) {
            case 0:
                return "BLE Service State Init";
            case 1:
                return "BLE Service State Added";
            case 2:
                return "BLE Service State Enabling";
            case 3:
                return "BLE Service State Enabled";
            case 4:
                    return "BLE Service State Enabled, BLE not ready";
            case 5:
                return "BLE Service State Disabled";
            default:
                return "Unknown State";
        }
    }
}
