/*
 * Holds one ScannedDevice in a final field fixed at construction.
 */
package com.bratevio.bluetoothlowenergy;

public final
class ScannedDeviceBinding {
    public final ScannedDevice device;

    public ScannedDeviceBinding(ScannedDevice device) {
        this.device = device;
    }
}
