package com.bratevio.bluetoothlowenergy;

/**
 * Tells the device's MTU listener whether the MTU change was accepted.
 */
public final class DeviceMtuRelay {
    public final ScannedDevice device;

    public DeviceMtuRelay(ScannedDevice device) {
        this.device = device;
    }

    public void onMtuChanged(int mtu, boolean success) {
        ScannedDevice.OnMTUChangedListener listener = device.onMTUChangedListener;
        if (listener != null) {
            if (success) {
                listener.onMTUChanged(mtu);
            } else {
                listener.onMTUChangedFailed();
            }
        }
    }
}
