package com.solretix.a;

import java.util.Arrays;

/**
 * Little-endian 32-bit integers in byte arrays, and equality of int arrays.
 */
public final class LittleEndianConversions {

    /** The integer at offset, lowest byte first. */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16
                | (bytes[offset + 3] & 255) << 24;
    }

    /** Writes value at offset, lowest byte first. */
    public static void writeInt(int value, int offset, byte[] bytes) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >>> (i << 3));
        }
    }

    public static boolean intArraysEqual(int[] left, int[] right) {
        return Arrays.equals(left, right);
    }
}
