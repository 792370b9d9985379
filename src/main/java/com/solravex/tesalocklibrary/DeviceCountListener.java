/*
 * Keeps the library's hasDevices flag in step with the connector's device count, true whenever the
 * count is above zero.
 */
package com.solravex.tesalocklibrary;

class DeviceCountListener
implements LockConnector.CountListener {
    public final TESALockLib lib;

    public DeviceCountListener(TESALockLib lib) {
        this.lib = lib;
    }

    @Override
    public final void onDeviceCountChanged(int count) {
        TESALockLib lib = this.lib;
        // The old flag is compared before it is overwritten; e.g. count 2 after 0 makes changed
        // true.
        boolean changed = lib.hasDevices != count > 0;
        lib.hasDevices = count > 0;
        if (changed) {
            lib.getClass();
        }
    }
}
