/*
 * Three connection states, each holding an int code that toString switches on to give a readable
 * label; the default branch is not reached by any of these constants.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * @hide
 */
public enum BleConnectionState {
    BleConnectionStateConnecting (0),
    BleConnectionStateConnected (1),
    BleConnectionStateDisconnected (2);

    private int code;
    private BleConnectionState(int code) {this.code = code;}

    /**
     * @hide
     */
    @Override
    public final String toString() {
        switch (this.code) {
            case 0:
                return "BLE State connecting";
            case 1:
                return "BLE State connected";
            case 2:
                return "BLE State disconnected";
            default:
                return "Unknown Status";
        }
    }
}
