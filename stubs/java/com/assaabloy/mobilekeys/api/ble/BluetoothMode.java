// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): whether the phone scans
// for readers (central), is found by them (peripheral), or both.
package com.assaabloy.mobilekeys.api.ble;

public enum BluetoothMode {
    CENTRAL(true, false), PERIPHERAL(false, true), DUAL(true, true);

    public final boolean central;
    public final boolean peripheral;

    BluetoothMode(boolean central, boolean peripheral) {
        this.central = central;
        this.peripheral = peripheral;
    }
}
