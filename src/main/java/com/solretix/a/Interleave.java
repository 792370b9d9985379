package com.solretix.a;

/**
 * Spreads bits apart, each input bit i going to bit 2i: the square of a binary polynomial.
 */
public final class Interleave {

    public static long expand32to64(int x) {
        long result = 0L;
        for (int i = 0; i < 32; i++) {
            result |= ((long) (x >>> i) & 1L) << (i << 1);
        }
        return result;
    }

    /** The 128-bit square of x, low word at zz[off], high word at zz[off + 1]. */
    public static void expand64To128(long x, long[] zz, int off) {
        zz[off] = expand32to64((int) x);
        zz[off + 1] = expand32to64((int) (x >>> 32));
    }
}
