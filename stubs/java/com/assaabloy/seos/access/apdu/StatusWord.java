// Stand-in for the Seos access library (com.assaabloy.seos, not served): the two status bytes
// SW1 SW2 that end a response APDU.
package com.assaabloy.seos.access.apdu;

public final class StatusWord {
    public static final StatusWord SUCCESS = new StatusWord(0x90, 0x00);
    public static final StatusWord BYTES_REMAINING = new StatusWord(0x61, 0x00);
    public static final StatusWord NOT_FOUND = new StatusWord(0x6A, 0x82);
    public static final StatusWord CONDITIONS_NOT_SATISFIED = new StatusWord(0x69, 0x85);

    public final int sw1;
    public final int sw2;

    public StatusWord(int sw1, int sw2) {
        this.sw1 = sw1 & 0xFF;
        this.sw2 = sw2 & 0xFF;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) sw1, (byte) sw2};
    }

    public String toHexString() {
        return String.format("%02X%02X", sw1, sw2);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StatusWord && ((StatusWord) o).sw1 == sw1 && ((StatusWord) o).sw2 == sw2;
    }

    @Override
    public int hashCode() {
        return sw1 << 8 | sw2;
    }

    @Override
    public String toString() {
        return "StatusWord{" + toHexString() + "}";
    }
}
