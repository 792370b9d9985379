// Stand-in for the Seos access library (com.assaabloy.seos, not served): builds the Seos command
// APDUs. Each command family has its own instruction byte; P1 and P2 tell the variants apart.
package com.assaabloy.seos.access.apdu;

import com.assaabloy.seos.access.domain.Oid;

import java.io.ByteArrayOutputStream;

public final class SeosApduFactory {
    private static final int PROPRIETARY = 0x80;

    private SeosApduFactory() {
    }

    public static ApduCommand selectAidCommand(byte[] aid) {
        return new ApduCommand(0x00, 0xA4, 0x04, 0x00, aid, 0);
    }

    public static ApduCommand selectAdfCommand(byte cla, byte[][] oids) {
        return new ApduCommand(cla, 0xA5, 0x04, 0x00, oidList(oids), 0);
    }

    public static ApduCommand adminSelectAdfCommand(byte[][] oids) {
        return new ApduCommand(PROPRIETARY, 0xA5, 0x05, 0x00, oidList(oids), 0);
    }

    public static ApduCommand selectGlobalAdfCommand() {
        return new ApduCommand(PROPRIETARY, 0xA5, 0x00, 0x00, null, null);
    }

    public static ApduCommand selectGlobalAdfWithResponseCommand(byte cla) {
        return new ApduCommand(cla, 0xA5, 0x00, 0x01, null, 0);
    }

    /** P2 bit 0 lists the global ADFs, bit 1 all the others. */
    public static ApduCommand listAdfCommand(boolean globals, boolean others) {
        return new ApduCommand(PROPRIETARY, 0xA6, 0x00, (globals ? 1 : 0) | (others ? 2 : 0), null, 0);
    }

    public static ApduCommand getChallengeCommand(byte cla, byte[] data) {
        return new ApduCommand(cla, 0x87, 0x00, 0x01, data, 0);
    }

    public static ApduCommand akeCommand(byte cla) {
        return new ApduCommand(cla, 0x86, 0x00, 0x00, null, 0);
    }

    public static ApduCommand generalAuthenticateEcc(byte cla) {
        return new ApduCommand(cla, 0x88, 0x00, 0x00, null, 0);
    }

    public static ApduCommand generalAuthenticateEccTerminalMode(byte cla) {
        return new ApduCommand(cla, 0x88, 0x00, 0x01, null, 0);
    }

    public static ApduCommand getDataCommand(byte[] tag) {
        return new ApduCommand(0x00, 0xCB, 0x3F, 0xFF, tag, 0);
    }

    public static ApduCommand putDataCommand() {
        return new ApduCommand(0x00, 0xDB, 0x3F, 0xFF, null, null);
    }

    public static ApduCommand getResponseCommand(StatusWord remaining) {
        return new ApduCommand(0x00, 0xC0, 0x00, 0x00, null, remaining.sw2);
    }

    public static ApduCommand amrCommand() {
        return new ApduCommand(PROPRIETARY, 0xAE, 0x00, 0x00, null, 0);
    }

    public static ApduCommand activateGlobal() {
        return new ApduCommand(PROPRIETARY, 0xA8, 0x00, 0x00, null, null);
    }

    public static ApduCommand activateGlobalOneTime() {
        return new ApduCommand(PROPRIETARY, 0xA8, 0x00, 0x01, null, null);
    }

    public static ApduCommand activateAdfCommand(byte[] oid, boolean oneTime) {
        return new ApduCommand(PROPRIETARY, 0xA8, 0x01, oneTime ? 1 : 0, new Oid(oid).tlvEncode(), null);
    }

    public static ApduCommand deactivateGlobalCommand() {
        return new ApduCommand(PROPRIETARY, 0xA9, 0x00, 0x00, null, null);
    }

    public static ApduCommand deactivateAdfCommand(byte[] oid, boolean oneTime) {
        return new ApduCommand(PROPRIETARY, 0xA9, 0x01, oneTime ? 1 : 0, new Oid(oid).tlvEncode(), null);
    }

    public static ApduCommand removeApplicationCommand(Oid oid) {
        return new ApduCommand(PROPRIETARY, 0xE4, 0x00, 0x00, oid.tlvEncode(), null);
    }

    public static ApduCommand clearFileSystemCommand() {
        return new ApduCommand(PROPRIETARY, 0xE0, 0x00, 0x00, null, null);
    }

    public static ApduCommand initializeFileSystemCommand(byte[] initData) {
        return new ApduCommand(PROPRIETARY, 0xE2, 0x00, 0x00, initData, null);
    }

    private static byte[] oidList(byte[][] oids) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] oid : oids) {
            if (oid != null) out.writeBytes(new Oid(oid).tlvEncode());
        }
        return out.toByteArray();
    }
}
