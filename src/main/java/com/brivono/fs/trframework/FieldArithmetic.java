package com.brivono.fs.trframework;

import java.util.Arrays;

public abstract class FieldArithmetic {

    /**
     * Copies data[from..to). An end past the data is filled with zeros.
     */
    public static byte[] copyRange(int from, int to, byte[] data) {
        return Arrays.copyOfRange(data, from, to);
    }
}
