/*
 * Converts byte arrays to uppercase hex text, two characters per byte, and parses hex text back
 * into bytes.
 */
package com.bratevio.bluetoothlowenergy.hexUtil;

public final
class HexManager {
    public final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static
    String byteArrayToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            byte b = bytes[j];
            // Masking makes the byte unsigned: byte -1 becomes 255, giving high nibble 15 and low
            // nibble 15, so "FF".
            int v = b & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static
    byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // An odd trailing character is ignored, and a "0x" pair is skipped, leaving a zero byte,
        // so "0x1F" gives 00 1F; non-hex pairs make Integer.decode throw NumberFormatException.
        for (int i = 0; i + 1 < len; i += 2) {
            String byteAsHex = s.substring(i, i + 2);
            if (byteAsHex.equals("0x"))
                continue;
            data[i / 2] = Integer.decode("0x" + byteAsHex).byteValue();
        }
        return data;
    }
}
