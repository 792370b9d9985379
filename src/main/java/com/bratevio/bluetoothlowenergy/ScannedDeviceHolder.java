/*
 * Carries one ScannedDevice in a final field set at construction.
 */
package com.bratevio.bluetoothlowenergy;

public final
class ScannedDeviceHolder {
    public final ScannedDevice device;

    public ScannedDeviceHolder(ScannedDevice device) {
        this.device = device;
    }
}
