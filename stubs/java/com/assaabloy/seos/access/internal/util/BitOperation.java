// Stand-in for the Seos access library (com.assaabloy.seos, not served): bit tests on a byte.
package com.assaabloy.seos.access.internal.util;

public final class BitOperation {
    private BitOperation() {
    }

    public static boolean isBitSet(byte value, int bit) {
        return (value >> bit & 1) == 1;
    }
}
