package com.solretix.a;

import java.util.Arrays;

/**
 * Hash of an int array, by its contents.
 */
public final class IntArrayHash {

    public static int hash(int[] values) {
        return Arrays.hashCode(values);
    }
}
