/*
 * Exposes the full UUID built from the short code "2902" as a public constant, computed once in
 * the static initializer when the class is first initialized.
 */
package com.brivono.fs.trframework;

import java.util.UUID;

public final class UUBluetoothConstants$Descriptors {
    public static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION_UUID;

    static {
        BluetoothUuids.toFullUuid("2905");
        BluetoothUuids.toFullUuid("2900");
        BluetoothUuids.toFullUuid("2904");
        BluetoothUuids.toFullUuid("2901");
        // Being static final, this field is assigned only here, before any code can read it.
        CLIENT_CHARACTERISTIC_CONFIGURATION_UUID = BluetoothUuids.toFullUuid("2902");
        BluetoothUuids.toFullUuid("290B");
        BluetoothUuids.toFullUuid("290C");
        BluetoothUuids.toFullUuid("290D");
        BluetoothUuids.toFullUuid("2907");
        BluetoothUuids.toFullUuid("2909");
        BluetoothUuids.toFullUuid("2908");
        BluetoothUuids.toFullUuid("2903");
        BluetoothUuids.toFullUuid("290E");
        BluetoothUuids.toFullUuid("2906");
        BluetoothUuids.toFullUuid("290A");
    }
}
