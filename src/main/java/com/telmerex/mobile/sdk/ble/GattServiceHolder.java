/*
 * Pairs a GATT service with the characteristic descriptions it should contain and a service state,
 * and can build a fresh primary service from those descriptions. Equality, hashing and toString
 * all read the service UUID, so service must be set before holders are compared, hashed or
 * printed.
 */
package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.UUID;

final class GattServiceHolder {

    static {
        // Loading this class makes sure the shared InstanceHolder exists.
        InstanceHolder.ensureInstance();
    }

    public BluetoothGattService service;

    public ArrayList<BleCharacteristic> characteristics;

    public BleServiceState state;

    public GattServiceHolder() throws BleException {
        throw null;
    }

    public GattServiceHolder(int i) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GattServiceHolder)) {
            return false;
        }

        GattServiceHolder other = (GattServiceHolder) o;

        return other.service.getUuid().equals(service.getUuid());
    }

    @Override
    public int hashCode() {
        return service.getUuid().hashCode();
    }

    @Override
    public String toString() {
        String ret = "";
        ret += "Bluetooth Service with UUID" + service.getUuid();
        return ret;
    }

    /**
     * Returns false and changes nothing when the state is enabled; otherwise it replaces service
     * with a new primary service holding a new characteristic per entry, copying each one's UUID,
     * properties and permissions, and it leaves state untouched.
     */
    public boolean createService(UUID serviceUuid) {
        if (state == BleServiceState.ServiceStateEnabled) {
            // service already created
            return false;
        }
        service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BleCharacteristic characteristic : characteristics) {
            BluetoothGattCharacteristic gattCharacteristic = new BluetoothGattCharacteristic(characteristic.gattCharacteristic.getUuid(),
                    characteristic.gattCharacteristic.getProperties(),
                    characteristic.gattCharacteristic.getPermissions());
            service.addCharacteristic(gattCharacteristic);
        }
        return true;
    }

}
