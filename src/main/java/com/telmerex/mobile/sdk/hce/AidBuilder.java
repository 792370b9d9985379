/*
 * Builds the hex AID string for an HCE credential from a numeric suffix and an addressing mode.
 * buildAid reads only the two final fields. The public state field starts at ServiceStateInit and
 * is left for callers to change.
 */
package com.telmerex.mobile.sdk.hce;

import com.telmerex.mobile.sdk.reader.AddressingMode;

/**
 * Class for generating HCE AIDs
 */
public class AidBuilder {

    public final long aidSuffix;
    public final AddressingMode mode;

    public HceServiceState state;

    public AidBuilder(long aidSuffix, AddressingMode mode) {
        this.aidSuffix = aidSuffix;
        this.mode = mode;
        this.state = HceServiceState.ServiceStateInit;
    }

    public final String buildAid() throws HceLibException {
        byte modeByte;
        // the addressing mode with ordinal 1 is encoded as 01, every other mode as 00
        switch (mode.ordinal()) {
            case 1:
                modeByte = 1;
                break;
            default:
                modeByte = 0;
                break;
        }
        try {
            // Only the low 32 bits of aidSuffix are encoded, most significant byte first, so
            // 0x100000001 and 0x00000001 give the same AID.
            byte[] aidSuffixBytes = new byte[]{
                    (byte) (aidSuffix >> 24 & 0xff),
                    (byte) (aidSuffix >> 16 & 0xff),
                    (byte) (aidSuffix >> 8 & 0xff),
                    (byte) (aidSuffix & 0xff)
            };
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aidSuffixByte : aidSuffixBytes) stringBuilder.append(String.format("%02X", aidSuffixByte));
            // Example: suffix 0x12345678 with the ordinal-1 mode gives the fixed prefix, then
            // 12345678, then 01, then 00000000, 32 hex characters in all; %02X prints a negative
            // byte such as 0xAB as AB.
            return "A0000003570007" + stringBuilder.toString() + String.format("%02X", modeByte) + "00000000";
        } catch (Exception e) {
            throw new HceLibException(e);
        }
    }

}
