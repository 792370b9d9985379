// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): hex text of bytes.
package com.assaabloy.mobilekeys.common.tools;

public final class HexUtils {
    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02X", b));
        return out.toString();
    }
}
