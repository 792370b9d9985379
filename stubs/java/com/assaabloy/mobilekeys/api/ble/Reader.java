// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a door reader as the
// scan sees it: its lock service code, signal strength and opening types. The device behind it
// runs the session: given the phone's answer to each command APDU it returns its status payload.
package com.assaabloy.mobilekeys.api.ble;

import java.util.Set;
import java.util.function.Function;

public final class Reader {
    static final int PROXIMITY_RSSI = -70;
    static final int SEAMLESS_RSSI = -45;

    private final String name;
    private final int lockServiceCode;
    private final int rssi;
    private final Set<OpeningType> openingTypes;
    private final Function<Function<byte[], byte[]>, byte[]> device;

    public Reader(String name, int lockServiceCode, int rssi, Set<OpeningType> openingTypes, Function<Function<byte[], byte[]>, byte[]> device) {
        this.name = name;
        this.lockServiceCode = lockServiceCode;
        this.rssi = rssi;
        this.openingTypes = openingTypes;
        this.device = device;
    }

    public int rssi() {
        return rssi;
    }

    public int lockServiceCode() {
        return lockServiceCode;
    }

    public boolean isInProximityRange() {
        return rssi >= PROXIMITY_RSSI;
    }

    public boolean isInSeamlessRange() {
        return rssi >= SEAMLESS_RSSI;
    }

    public boolean readerSupportsOpeningType(OpeningType openingType) {
        return openingTypes.contains(openingType);
    }

    public byte[] exchange(Function<byte[], byte[]> phone) {
        return device.apply(phone);
    }

    @Override
    public String toString() {
        return "Reader{" + name + ", lock service code " + lockServiceCode + ", rssi " + rssi + "}";
    }
}
