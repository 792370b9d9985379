/*
 * Enumerates four advertising power levels, from 3 for high down to 0 for ultra low;
 * BleScanAdvertiser passes this number as the advertiser's transmit power level.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * Transmit power levels used for advertising.
 *
 */
public enum BleLibPowerLevel {

    BleLibPowerLevelHigh(3),
    BleLibPowerLevelMedium(2),
    BleLibPowerLevelLow(1),
    BleLibPowerLevelUltraLow(0);

    private int powerValue;

    BleLibPowerLevel(int powerValue) {
        this.powerValue = powerValue;
    }

    /**
     * The value goes straight to AdvertiseSettings.Builder.setTxPowerLevel, so each number has to
     * match that builder's power constants.
     */
    public int getPowerValue() {
        return powerValue;
    }

    @Override
    public String toString() {
        // Each of the four codes has its own label.
        switch (powerValue) {
            case 3:
                return "BLE Lib Power Level High";
            case 2:
                return "BLE Lib Power Level Medium";
            case 1:
                return "BLE lib Power Level Low";
            case 0:
                return "BLE lib Power Level Ultra Low";
            default:
                return "Unknown Power Level";
        }
    }
}
