package com.telmerex.mobile.sdk.ble;

public
enum BleAccess {

    /**
     * The BLE characteristics is not set.
     */
    BleAccessNotSet(0),

    /**
     * The BLE characteristic is read only.
     */
    BleAccessReadOnly(1),

    /**
     * The BLE characteristic is write only
     */
    BleAccessWriteOnly(2),

    /**
     * The BLE characteristic is readable and writable.
     */
    BleAccessReadWrite(3);

    /**
     * Fixed at construction; the four constants use 0 to 3, matching their declaration order.
     */
    private int code = 0;

    BleAccess(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Text follows the code, not the constant name, so renaming a constant keeps its label.
        switch (code) {
            case 0:
                return "BLE Access Not Set";
            case 1:
                return "BLE Access Read Only";
            case 2:
                return "BLE Access Write Only";
            case 3:
                return "BLE Access Read/Write";
        }
        return "Unknown State";
    }
}
