package com.brivono.fs.trframework;

public abstract class ByteArrays {

    public static byte[] subArray(int offset, int length, byte[] data) {
        return FieldArithmetic.copyRange(offset, offset + length, data);
    }
}
