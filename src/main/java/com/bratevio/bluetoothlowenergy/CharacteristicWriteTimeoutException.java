package com.bratevio.bluetoothlowenergy;

import java.util.UUID;

public class CharacteristicWriteTimeoutException extends Exception {
    public CharacteristicWriteTimeoutException(UUID characteristicUuid) {
        super("Write to characteristic " + characteristicUuid + " not confirmed in time");
    }
}
