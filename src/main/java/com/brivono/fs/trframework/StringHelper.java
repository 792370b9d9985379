package com.brivono.fs.trframework;

public abstract class StringHelper {

    public static boolean isNonEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Null gives an empty string, anything else its toString.
     */
    public static String toStringOrEmpty(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * At least four uppercase hex digits, 0x1F gives "001F". Null gives null.
     */
    public static String formatHex4(Integer value) {
        return value == null ? null : FixedWidth224Math.padLeft(Integer.toHexString(value).toUpperCase(), 4);
    }
}
