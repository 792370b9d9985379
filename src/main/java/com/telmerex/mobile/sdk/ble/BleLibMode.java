/*
 * Enumerates the two library operating modes, each holding an int code that toString maps to a
 * readable label.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * Operating mode of the BLE library.
 *
 */
public enum BleLibMode {

    BleLibModeSlave(0),
    BleLibModeMaster(1);

    private int modeValue;

    BleLibMode(int mode) {
        this.modeValue = mode;
    }

    @Override
    public String toString() {
        // Code 0 gives the slave label and 1 gives the master label; no declared constant reaches
        // the default branch.
        switch (modeValue) {
            case 0:
                return "BLE Lib Mode Slave";
            case 1:
                return "BLE Lib Mode Master";
            default:
                return "Unknown Ble Lib Mode";
        }
    }
}
