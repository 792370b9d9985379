/*
 * Wraps a GATT characteristic and tracks whether it is subscribed, based on descriptors passed to
 * applyDescriptor. The state starts as NOT_AVAILABLE and changes only when a 0x2902 descriptor is
 * applied; that descriptor is also kept in notificationDescriptor.
 */
package com.bratevio.bluetoothlowenergy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;

public final
class GeoBluetoothCharacteristic {
    public static final UUID CHARACTERISTIC_DECLARATION_UUID = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, whose value enables
     * notifications or indications.
     */
    public static final UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothGattCharacteristic characteristic;
    public BLEGattCallback.GattState state = BLEGattCallback.GattState.NOT_AVAILABLE;
    /**
     * Null until a 0x2902 descriptor has been applied; after that it holds the latest one,
     * whatever its value.
     */
    public BluetoothGattDescriptor notificationDescriptor = null;

    public
    GeoBluetoothCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        int p = characteristic.getPermissions();
    }

    /**
     * Only the notification descriptor changes state. A value that matches neither the disable nor
     * an enable constant leaves the previous state as it was.
     */
    public
    void applyDescriptor(BluetoothGattDescriptor descriptor) {
        if (descriptor.getUuid().equals(CHARACTERISTIC_DECLARATION_UUID)) {
            if (descriptor.getValue() != null && descriptor.getValue().length > 0) {
                var val = descriptor.getValue()[0];
            }
        } else if (descriptor.getUuid().equals(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID)) {
            // Stored before the value is checked, so even an unrecognised value updates this
            // field.
            notificationDescriptor = descriptor;

            // A null value means it has not been read yet; this, like the disable value, counts as
            // not subscribed.
            if (descriptor.getValue() == null || Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                state = BLEGattCallback.GattState.NOT_SUBSCRIBED;
            } else if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                state = BLEGattCallback.GattState.SUBSCRIBED_TO_NOTIFY;
            } else if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
                state = BLEGattCallback.GattState.SUBSCRIBED_TO_INDICATE;
            }
        } else {
           new StringBuilder("UNKNOWN DESCRIPTOR UUID ").append(descriptor.getUuid().toString());
        }
    }
}
