package com.otaliastudios.opengl.types;

import static org.junit.Assert.assertArrayEquals;

import java.util.Random;

import org.junit.Test;

public class BuffersTest {

    @Test
    public void squaringAFieldElementEqualsMultiplyingItByItself() {
        final Random random = new Random(409);
        final long[] x = new long[7];
        for (int i = 0; i < 7; i++) {
            x[i] = random.nextLong();
        }
        x[6] &= 0x1ffffffL;

        final long[] squared = new long[7];
        final long[] product = new long[7];
        BuffersKt.squareN(1, x, squared);
        BuffersKt.multiply(x, x, product);
        assertArrayEquals(product, squared);
    }
}
