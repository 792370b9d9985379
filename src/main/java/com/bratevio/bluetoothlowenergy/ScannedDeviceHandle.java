/*
 * Wraps a single ScannedDevice, set once in the constructor.
 */
package com.bratevio.bluetoothlowenergy;

public final
class ScannedDeviceHandle {
    public final ScannedDevice device;

    public ScannedDeviceHandle(ScannedDevice device) {
        this.device = device;
    }
}
