// Stand-in for the Seos access library (com.assaabloy.seos, not served): the application
// identifiers of the Seos applet and of its file system applet.
package com.assaabloy.seos.access.util;

public final class SeosConstants {
    private static final byte[] SEOS_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x04, 0x40, 0x00, 0x01, 0x01, 0x00, 0x01};
    private static final byte[] FILE_SYSTEM_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x04, 0x40, 0x00, 0x01, 0x01, 0x00, 0x02};

    private SeosConstants() {
    }

    public static byte[] getSeosAppletAid() {
        return SEOS_APPLET.clone();
    }

    public static byte[] getSeosFileSystemAppletAid() {
        return FILE_SYSTEM_APPLET.clone();
    }
}
