/*
 * Mirrors the connector's device added and removed events into the library's shared devices
 * collection, treating entries with equal address strings as one device. Both callbacks hold the
 * collection's monitor while searching and changing it, so other code using the collection needs
 * to lock on it too.
 */
package com.solravex.tesalocklibrary;

import java.util.Iterator;

class DeviceListUpdater
implements LockConnector.DeviceListener {
    public final TESALockLib lib;

    public DeviceListUpdater(TESALockLib lib) {
        this.lib = lib;
    }

    @Override
    public final void onDeviceAdded(DeviceAddress deviceAddress) {
        // Linear search by address string; an added device replaces the first earlier entry with
        // the same address, so a repeat leaves one entry holding the newest object.
        synchronized (this.lib.devices) {
            Iterator<DeviceAddress> iterator = this.lib.devices.iterator();
            DeviceAddress existing = null;
            while (iterator.hasNext()) {
                DeviceAddress known = iterator.next();
                if (known.address.equals(deviceAddress.address)) {
                    existing = known;
                    break;
                }
            }
            // Replace a previous entry with the same address
            if (existing != null) {
                this.lib.devices.remove(existing);
            }
            this.lib.devices.add(deviceAddress);
        }
        this.lib.getClass();
    }

    @Override
    public final void onDeviceRemoved(DeviceAddress deviceAddress) {
        synchronized (this.lib.devices) {
            Iterator<DeviceAddress> iterator = this.lib.devices.iterator();
            DeviceAddress existing = null;
            while (iterator.hasNext()) {
                DeviceAddress known = iterator.next();
                if (known.address.equals(deviceAddress.address)) {
                    existing = known;
                    break;
                }
            }
            // An address not in the collection leaves it unchanged.
            if (existing != null) {
                this.lib.devices.remove(existing);
            }
        }
        this.lib.getClass();
    }
}
