/*
 * Mirrors the Android BluetoothAdapter power states as enum constants, adds an Unknown constant
 * with code 0, and gives each constant a readable label through toString.
 */
package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;

/**
 * Android BluetoothAdapter State defined in BluetoothAdapter
 */
public enum BleAdapterState
{
    /**
     * Code 0 lies outside the 10 to 13 power-state range noted beside the other constants.
     */
    BleAdapterStateUnknown(0),
    BleAdapterStateOff(BluetoothAdapter.STATE_OFF), // 10
    BleAdapterStateTurningOn(BluetoothAdapter.STATE_TURNING_ON), //11
    BleAdapterStateOn(BluetoothAdapter.STATE_ON), // 12
    BleAdapterStateTurningOff(BluetoothAdapter.STATE_TURNING_OFF);//13

    private int code;

    BleAdapterState(int code)
    {
        this.code = code;
    }

    @Override
    public final String toString()
    {
        // Switches on the stored platform code rather than on the constant itself; each of the
        // five constants matches one case, so none of them reaches the default branch.
        switch (code)
        {
            case 0:
                return "BLE Adapter State Unknown";
            case BluetoothAdapter.STATE_OFF:
                return "BLE Adapter State Off";
            case BluetoothAdapter.STATE_TURNING_ON:
                return "BLE Adapter Turning On";
            case BluetoothAdapter.STATE_ON:
                return "BLE Adapter State On";
            case BluetoothAdapter.STATE_TURNING_OFF:
                return "BLE Adapter Turning Off";
            default:
                return "Unknown Ble Adapter State";
        }
    }

}
