package com.brivono.fs.trframework;

/**
 * The multiply-accumulate step shared by the word arithmetic: a * b + carry + z.
 */
public final class MultiplyAccumulate {

    public static long mulAdd(long a, long b, long carry, long z) {
        return a * b + carry + z;
    }
}
