// Stand-in for the Seos access library (com.assaabloy.seos, not served): an ISO 7816-4 command APDU
// in short form, header CLA INS P1 P2, optional data (Lc) and expected length (Le).
package com.assaabloy.seos.access.apdu;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class ApduCommand {
    private static final int SECURE_MESSAGING = 0x0C;
    private static final int CHAINED = 0x10;

    private final byte[] header;
    private final byte[] data;
    private final Integer le;

    public ApduCommand(int cla, int ins, int p1, int p2, byte[] data, Integer le) {
        this.header = new byte[]{(byte) cla, (byte) ins, (byte) p1, (byte) p2};
        this.data = data == null ? new byte[0] : data.clone();
        this.le = le;
    }

    /** Case 1 (header only), 2 (Le), 3 (Lc data) or 4 (Lc data Le); any other length is refused. */
    public static ApduCommand parse(byte[] apdu) {
        if (apdu == null || apdu.length < 4) throw new IllegalArgumentException("APDU shorter than its header");
        int cla = apdu[0], ins = apdu[1], p1 = apdu[2], p2 = apdu[3];
        if (apdu.length == 4) return new ApduCommand(cla, ins, p1, p2, null, null);
        int lc = apdu[4] & 0xFF;
        if (apdu.length == 5) return new ApduCommand(cla, ins, p1, p2, null, lc);
        if (apdu.length == 5 + lc) return new ApduCommand(cla, ins, p1, p2, Arrays.copyOfRange(apdu, 5, 5 + lc), null);
        if (apdu.length == 6 + lc) return new ApduCommand(cla, ins, p1, p2, Arrays.copyOfRange(apdu, 5, 5 + lc), apdu[5 + lc] & 0xFF);
        throw new IllegalArgumentException("APDU length " + apdu.length + " does not match Lc " + lc);
    }

    public byte[] getData() {
        return data.clone();
    }

    public byte[] getHeader() {
        return header.clone();
    }

    public Integer getLe() {
        return le;
    }

    public boolean usesSecureMessaging() {
        return (header[0] & SECURE_MESSAGING) != 0;
    }

    public boolean isChained() {
        return (header[0] & CHAINED) != 0;
    }

    /** The same header with the class byte's secure messaging and chaining bits set as given. */
    public ApduCommand copyWithoutData(boolean secureMessaging, boolean chained) {
        int cla = header[0] & ~(SECURE_MESSAGING | CHAINED);
        if (secureMessaging) cla |= SECURE_MESSAGING;
        if (chained) cla |= CHAINED;
        return new ApduCommand(cla, header[1], header[2], header[3], null, null);
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header, 0, 4);
        if (data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        if (le != null) out.write(le);
        return out.toByteArray();
    }

    public String toHexString() {
        return HexUtils.toHex(toBytes());
    }
}
