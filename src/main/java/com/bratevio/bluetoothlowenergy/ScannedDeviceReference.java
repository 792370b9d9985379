/*
 * Keeps one ScannedDevice in a final field fixed when constructed.
 */
package com.bratevio.bluetoothlowenergy;

public final
class ScannedDeviceReference {
    public final ScannedDevice device;

    public ScannedDeviceReference(ScannedDevice device) {
        this.device = device;
    }
}
