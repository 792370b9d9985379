package com.bratevio.bluetoothlowenergy;

import java.util.UUID;

/**
 * Hands values read or notified from the device's characteristics to the device's listeners.
 */
public final class DeviceServicesRelay {
    public final ScannedDevice device;

    public DeviceServicesRelay(ScannedDevice device) {
        this.device = device;
    }

    public void onValue(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        device.onCharacteristicValue(serviceUuid, characteristicUuid, value);
    }
}
