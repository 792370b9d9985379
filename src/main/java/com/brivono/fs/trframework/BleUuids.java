/*
 * Three constant UUIDs, parsed once when the class loads; the service value uses the Bluetooth
 * base UUID form with short code FEA7.
 */
package com.brivono.fs.trframework;

import java.util.UUID;

public abstract class BleUuids {
    public static final UUID serviceUuid = UUID.fromString("0000FEA7-0000-1000-8000-00805F9B34FB");
    public static final UUID credentialUuid = UUID.fromString("30E3A361-87BE-46DB-B76B-FDD4925200EB");
    public static final UUID sessionUuid = UUID.fromString("7C9772E1-B768-4154-A6FC-5D39EF87156D");
}
