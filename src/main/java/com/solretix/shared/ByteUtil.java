package com.solretix.shared;

/**
 * Big-endian 32-bit integers in byte arrays.
 */
public final class ByteUtil {

    /** Writes value into bytes at offset, highest byte first. */
    public static void copyRange(int value, int offset, byte[] bytes) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >>> (24 - (i << 3)));
        }
    }
}
