package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;

/**
 * @hide
 */
public final class BleAdapterManager {

    public final static boolean debugMode = EmulatorDetector.isEmulator();

    public BluetoothAdapter adapter;
    public BleConfig config;

    public final BleAdapterState getAdapterState(){
        // In debugMode, config.adapterState is read in place of the adapter state. Its default of 10
        // equals BluetoothAdapter.STATE_OFF and maps to Off.
        int adapterState = debugMode ? config.adapterState : adapter.getState();
        switch(adapterState){
            case BluetoothAdapter.STATE_OFF:
                return BleAdapterState.BleAdapterStateOff;
            case BluetoothAdapter.STATE_TURNING_ON:
                return BleAdapterState.BleAdapterStateTurningOn;
            case BluetoothAdapter.STATE_ON:
                return BleAdapterState.BleAdapterStateOn;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return BleAdapterState.BleAdapterStateTurningOff;
            default:
                return BleAdapterState.BleAdapterStateUnknown;
        }
    }
}
