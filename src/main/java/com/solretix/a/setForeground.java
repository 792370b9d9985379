/*
 * Holds a static int set to 0; initialization also creates four discarded BigInteger values.
 */
package com.solretix.a;

import java.math.BigInteger;

public final class setForeground {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
        BigInteger.valueOf(0);
        BigInteger.valueOf(1);
        BigInteger.valueOf(2);
        BigInteger.valueOf(4);
    }
}
