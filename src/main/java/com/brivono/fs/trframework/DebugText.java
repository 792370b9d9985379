package com.brivono.fs.trframework;

/**
 * Text of a value for the debug log: byte arrays as hex, anything else as its string.
 */
public final class DebugText {

    public static String describe(Object value) {
        if (value instanceof byte[]) {
            return FixedWidth224Math.toHex((byte[]) value);
        }
        return StringHelper.toStringOrEmpty(value);
    }
}
