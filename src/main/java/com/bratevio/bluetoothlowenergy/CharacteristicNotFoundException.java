package com.bratevio.bluetoothlowenergy;

import java.util.UUID;

public class CharacteristicNotFoundException extends Exception {
    public CharacteristicNotFoundException(UUID serviceUuid, UUID characteristicUuid) {
        super("Characteristic " + characteristicUuid + " of service " + serviceUuid + " not found");
    }
}
