/*
 * Provides fixed-width unsigned arithmetic on 224-bit numbers held as seven 32-bit words with the
 * least significant word at index 0, along with hex, byte, date and time formatting helpers. Full
 * products and squares go into 14-word arrays, and the carry out of the top word is returned
 * instead of being stored. modInverse and reduce work on arrays as long as the modulus and rely on
 * ModularMath for the multi-word steps. The date and time formatters route through
 * validateDateTime, formatPadded and padLeft.
 */
package com.brivono.fs.trframework;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import com.brivono.fs.trframework.MultiplyAccumulate;

/**
 * Abstract and made up only of static members, so it serves as a namespace and is never
 * instantiated.
 */
public abstract class FixedWidth224Math
{
    /**
     * Adds x and y from the lowest word upward, stores the seven-word sum in z and returns the
     * carry out of the top word, which is 0 or 1. Each word is masked to unsigned so the long
     * accumulator never holds more than two words plus a carry. z[i] is written only after x[i]
     * and y[i] have been read, so z may be the same array as x or y. Example: x[0]=0xFFFFFFFF and
     * y[0]=1 give z[0]=0 and carry 1 into word 1.
     */
    public static int add(
            int[] x,
            int[] y,
            int[] z)
    {
        long c = 0;
        c += ((long)x[0] & UNSIGNED_MASK) + ((long)y[0] & UNSIGNED_MASK);
        z[0] = (int)c;
        c >>>= 32;
        c += ((long)x[1] & UNSIGNED_MASK) + ((long)y[1] & UNSIGNED_MASK);
        z[1] = (int)c;
        c >>>= 32;
        c += ((long)x[2] & UNSIGNED_MASK) + ((long)y[2] & UNSIGNED_MASK);
        z[2] = (int)c;
        c >>>= 32;
        c += ((long)x[3] & UNSIGNED_MASK) + ((long)y[3] & UNSIGNED_MASK);
        z[3] = (int)c;
        c >>>= 32;
        c += ((long)x[4] & UNSIGNED_MASK) + ((long)y[4] & UNSIGNED_MASK);
        z[4] = (int)c;
        c >>>= 32;
        c += ((long)x[5] & UNSIGNED_MASK) + ((long)y[5] & UNSIGNED_MASK);
        z[5] = (int)c;
        c >>>= 32;
        c += ((long)x[6] & UNSIGNED_MASK) + ((long)y[6] & UNSIGNED_MASK);
        z[6] = (int)c;
        c >>>= 32;
        return (int)c;
    }

    /**
     * Computes z = x + y + z in place. Three masked words plus a carry still fit in a long, and
     * the returned carry is 0, 1 or 2 because the true sum is below 3·2^224.
     */
    public static int addThree(
            int[] x,
            int[] y,
            int[] z)
    {
        long c = 0;
        c += ((long)x[0] & UNSIGNED_MASK) + ((long)y[0] & UNSIGNED_MASK) + ((long)z[0] & UNSIGNED_MASK);
        z[0] = (int)c;
        c >>>= 32;
        c += ((long)x[1] & UNSIGNED_MASK) + ((long)y[1] & UNSIGNED_MASK) + ((long)z[1] & UNSIGNED_MASK);
        z[1] = (int)c;
        c >>>= 32;
        c += ((long)x[2] & UNSIGNED_MASK) + ((long)y[2] & UNSIGNED_MASK) + ((long)z[2] & UNSIGNED_MASK);
        z[2] = (int)c;
        c >>>= 32;
        c += ((long)x[3] & UNSIGNED_MASK) + ((long)y[3] & UNSIGNED_MASK) + ((long)z[3] & UNSIGNED_MASK);
        z[3] = (int)c;
        c >>>= 32;
        c += ((long)x[4] & UNSIGNED_MASK) + ((long)y[4] & UNSIGNED_MASK) + ((long)z[4] & UNSIGNED_MASK);
        z[4] = (int)c;
        c >>>= 32;
        c += ((long)x[5] & UNSIGNED_MASK) + ((long)y[5] & UNSIGNED_MASK) + ((long)z[5] & UNSIGNED_MASK);
        z[5] = (int)c;
        c >>>= 32;
        c += ((long)x[6] & UNSIGNED_MASK) + ((long)y[6] & UNSIGNED_MASK) + ((long)z[6] & UNSIGNED_MASK);
        z[6] = (int)c;
        c >>>= 32;
        return (int)c;
    }

    /**
     * Computes z = x - y and returns 0 when x >= y, or -1 when the subtraction borrows past the
     * top word.
     */
    public static int subtract(
            int[] x,
            int[] y,
            int[] z)
    {
        long c = 0;
        c += ((long)x[0] & UNSIGNED_MASK) - ((long)y[0] & UNSIGNED_MASK);
        z[0] = (int)c;
        // The signed shift is required here: a negative accumulator shifts to -1, which subtracts
        // the borrow from the next word, whereas an unsigned shift would add a large positive
        // value instead.
        c >>= 32;
        c += ((long)x[1] & UNSIGNED_MASK) - ((long)y[1] & UNSIGNED_MASK);
        z[1] = (int)c;
        c >>= 32;
        c += ((long)x[2] & UNSIGNED_MASK) - ((long)y[2] & UNSIGNED_MASK);
        z[2] = (int)c;
        c >>= 32;
        c += ((long)x[3] & UNSIGNED_MASK) - ((long)y[3] & UNSIGNED_MASK);
        z[3] = (int)c;
        c >>= 32;
        c += ((long)x[4] & UNSIGNED_MASK) - ((long)y[4] & UNSIGNED_MASK);
        z[4] = (int)c;
        c >>= 32;
        c += ((long)x[5] & UNSIGNED_MASK) - ((long)y[5] & UNSIGNED_MASK);
        z[5] = (int)c;
        c >>= 32;
        c += ((long)x[6] & UNSIGNED_MASK) - ((long)y[6] & UNSIGNED_MASK);
        z[6] = (int)c;
        c >>= 32;
        return (int)c;
    }

    /**
     * Adds the full product x*y into the 14-word array z and returns the carry that spills beyond
     * z[13]. Row i adds x[i]*y into z[i..i+6]. Each step stays within a long, because (2^32-1)^2 +
     * 2(2^32-1) = 2^64-1.
     */
    public static int multiplyAccumulate(
            int[] x,
            int[] y,
            int[] z)
    {
        // The words of y are masked once up front, so each of the seven rows reuses them as
        // unsigned longs.
        long y_0 = (long)y[0] & UNSIGNED_MASK, y_1 = (long)y[1] & UNSIGNED_MASK, y_2 = (long)y[2] & UNSIGNED_MASK,
                y_3 = (long)y[3] & UNSIGNED_MASK, y_4 = (long)y[4] & UNSIGNED_MASK, y_5 = (long)y[5] & UNSIGNED_MASK,
                y_6 = (long)y[6] & UNSIGNED_MASK;

        long c = 0;
        for (int i = 0; i < 7; ++i)
        {
            long x_i = (long)x[i] & UNSIGNED_MASK;

            long aij, c2 = 0;
            aij = (long)z[i + 0] & UNSIGNED_MASK;
            aij += x_i * y_0;
            z[i + 0] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 1] & UNSIGNED_MASK;
            aij += x_i * y_1 + c2;
            z[i + 1] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 2] & UNSIGNED_MASK;
            aij += x_i * y_2 + c2;
            z[i + 2] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 3] & UNSIGNED_MASK;
            aij += x_i * y_3 + c2;
            z[i + 3] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 4] & UNSIGNED_MASK;
            aij += x_i * y_4 + c2;
            z[i + 4] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 5] & UNSIGNED_MASK;
            aij += x_i * y_5 + c2;
            z[i + 5] = (int)aij;
            c2 = aij >>> 32;
            aij = (long)z[i + 6] & UNSIGNED_MASK;
            aij += x_i * y_6 + c2;
            z[i + 6] = (int)aij;
            c2 = aij >>> 32;
            // The carry out of the previous row's top word is held in c and added into z[i+7]
            // here, rather than being rippled through the rest of z. After the last row, c holds
            // the overflow beyond z[13].
            aij = (long)z[i + 7] & UNSIGNED_MASK;
            aij += c + c2;
            z[i + 7] = (int)aij;
            c = (aij >>> 32);
        }

        return (int)c;
    }

    /**
     * Writes the full 14-word product of x and y into z and overwrites whatever z held. Row 0
     * stores its words directly, so z needs no clearing beforehand. The later rows add into those
     * words.
     */
    public static void multiply(
            int[] x,
            int[] y,
            int[] z)
    {
        long y_0 = (long)y[0] & UNSIGNED_MASK, y_1 = (long)y[1] & UNSIGNED_MASK, y_2 = (long)y[2] & UNSIGNED_MASK,
                y_3 = (long)y[3] & UNSIGNED_MASK, y_4 = (long)y[4] & UNSIGNED_MASK, y_5 = (long)y[5] & UNSIGNED_MASK,
                y_6 = (long)y[6] & UNSIGNED_MASK;

        {
            long x_0 = (long)x[0] & UNSIGNED_MASK;

            long c = 0, aij;
            aij = x_0 * y_0 + c;
            z[0] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_1 + c;
            z[1] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_2 + c;
            z[2] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_3 + c;
            z[3] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_4 + c;
            z[4] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_5 + c;
            z[5] = (int)aij;
            c = aij >>> 32;
            aij = x_0 * y_6 + c;
            z[6] = (int)aij;
            c = aij >>> 32;
            // z[7] is stored rather than added because row 0 is the first write to that word.
            z[7] = (int)c;
        }

        // x[i] is read inside this loop after z has already been written, so z must be a separate
        // array from x. y is safe because its words were cached above.
        for (int i = 1; i < 7; ++i)
        {
            long x_i = (long)x[i] & UNSIGNED_MASK;

            long aij, c = 0;
            aij = (long)z[i + 0] & UNSIGNED_MASK;
            aij += x_i * y_0 + c;
            z[i + 0] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 1] & UNSIGNED_MASK;
            aij += x_i * y_1 + c;
            z[i + 1] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 2] & UNSIGNED_MASK;
            aij += x_i * y_2 + c;
            z[i + 2] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 3] & UNSIGNED_MASK;
            aij += x_i * y_3 + c;
            z[i + 3] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 4] & UNSIGNED_MASK;
            aij += x_i * y_4 + c;
            z[i + 4] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 5] & UNSIGNED_MASK;
            aij += x_i * y_5 + c;
            z[i + 5] = (int)aij;
            c = aij >>> 32;
            aij = (long)z[i + 6] & UNSIGNED_MASK;
            aij += x_i * y_6 + c;
            z[i + 6] = (int)aij;
            c = aij >>> 32;
            // Row i's final carry is a plain store: z[i+7] has not been written by any earlier
            // row.
            z[i + 7] = (int)c;
        }
    }

    /**
     * Squares x into 14 words by computing each x_i² and each cross product x_i·x_j (i<j) only
     * once. The squares are laid down shifted right by one bit, the cross products are added
     * column by column, and each finished column is then shifted left by one bit. That shift
     * restores the squares exactly and doubles the cross products, which gives the sum of
     * x_i²·B^2i plus twice the sum of x_i·x_j·B^(i+j). Later steps read x[1]..x[6] again after
     * z[2..13] have been overwritten, so z must not share storage with x.
     */
    public static void square(
            int[] x,
            int[] z)
    {
        long x_0 = (long)x[0] & UNSIGNED_MASK;

        // Squares of x[6]..x[1], stored shifted right by one bit into z[13]..z[2]
        int c = 0;
        {
            int i = 6, j = 14;
            do
            {
                long x_i = (long)x[i--] & UNSIGNED_MASK;
                long sq = x_i * x_i;
                // c holds the low word of the higher square handled on the previous pass, and its
                // bit 0 (the bit lost by halving that square) becomes bit 31 here. Example: x_i=3
                // gives sq=9. Its low word is stored as 4, and c=9 passes its low bit down into
                // the next word.
                z[--j] = (c << 31) | (int)(sq >>> 33);
                z[--j] = (int)(sq >>> 1);
                c = (int)sq;
            }
            while (i > 0);
        }

        long sq0 = x_0 * x_0;
        // The low word of x_0² is stored unhalved, because the final left shift never touches
        // z[0].
        z[0] = (int)sq0;

        // x[0] * x[1]
        long x_1 = (long)x[1] & UNSIGNED_MASK;
        long zz_2 = (long)z[2] & UNSIGNED_MASK;
        // Column 1 gathers the upper 31 bits of x_0² (already halved), the bit passed down from
        // x_1²'s low word, and the cross product x_1·x_0.
        long zz_1 = ((sq0 >>> 33) | ((c << 31) & UNSIGNED_MASK)) + x_1 * x_0;
        int w1 = (int)zz_1;
        // Column 1 is doubled by shifting left, and bit 32 of x_0² (the one bit not folded into
        // zz_1) fills bit 0.
        z[1] = (w1 << 1) | ((int)(sq0 >>> 32) & 1);

        // x[0] * x[2], x[1] * x[2]
        long x_2 = (long)x[2] & UNSIGNED_MASK;
        long zz_3 = (long)z[3] & UNSIGNED_MASK;
        long zz_4 = (long)z[4] & UNSIGNED_MASK;
        zz_2 += (zz_1 >>> 32) + x_2 * x_0;
        int w2 = (int)zz_2;
        // Each column is doubled as soon as its last contribution is in: it is shifted left, and
        // bit 31 of the column below fills its bit 0.
        z[2] = (w2 << 1) | (w1 >>> 31);
        // The result of each mulAdd call is used as a 64-bit column sum. Its low half stays in
        // that column and its high half is passed as the carry into the next column's call.
        zz_3 = MultiplyAccumulate.mulAdd(x_2, x_1, zz_2 >>> 32, zz_3);
        zz_4 += zz_3 >>> 32;

        // x[0..2] * x[3]
        long x_3 = (long)x[3] & UNSIGNED_MASK;
        // Before the products with x[3] are added, the carries from column 4 are pushed into
        // columns 5 and 6, so each column holds a single running value.
        long zz_5 = ((long)z[5] & UNSIGNED_MASK) + (zz_4 >>> 32);
        long zz_6 = ((long)z[6] & UNSIGNED_MASK) + (zz_5 >>> 32);
        zz_3 = x_3 * x_0 + (zz_3 & UNSIGNED_MASK);
        int w3 = (int)zz_3;
        z[3] = (w3 << 1) | (w2 >>> 31);
        zz_4 = MultiplyAccumulate.mulAdd(x_3, x_1, zz_3 >>> 32, zz_4 & UNSIGNED_MASK);
        zz_5 = MultiplyAccumulate.mulAdd(x_3, x_2, zz_4 >>> 32, zz_5 & UNSIGNED_MASK);
        zz_6 += zz_5 >>> 32;

        // x[0..3] * x[4]
        long x_4 = (long)x[4] & UNSIGNED_MASK;
        long zz_7 = ((long)z[7] & UNSIGNED_MASK) + (zz_6 >>> 32);
        long zz_8 = ((long)z[8] & UNSIGNED_MASK) + (zz_7 >>> 32);
        zz_4 = x_4 * x_0 + (zz_4 & UNSIGNED_MASK);
        int w4 = (int)zz_4;
        z[4] = (w3 >>> 31) | (w4 << 1);
        zz_5 = MultiplyAccumulate.mulAdd(x_4, x_1, zz_4 >>> 32, zz_5 & UNSIGNED_MASK);
        zz_6 = MultiplyAccumulate.mulAdd(x_4, x_2, zz_5 >>> 32, zz_6 & UNSIGNED_MASK);
        zz_7 = MultiplyAccumulate.mulAdd(x_4, x_3, zz_6 >>> 32, zz_7 & UNSIGNED_MASK);
        zz_8 += zz_7 >>> 32;

        // x[0..4] * x[5]
        long x_5 = (long)x[5] & UNSIGNED_MASK;
        long zz_9 = ((long)z[9] & UNSIGNED_MASK) + (zz_8 >>> 32);
        long zz_10 = ((long)z[10] & UNSIGNED_MASK) + (zz_9 >>> 32);
        zz_5 = x_5 * x_0 + (zz_5 & UNSIGNED_MASK);
        int w5 = (int)zz_5;
        z[5] = (w5 << 1) | (w4 >>> 31);
        zz_6 = MultiplyAccumulate.mulAdd(x_5, x_1, zz_5 >>> 32, zz_6 & UNSIGNED_MASK);
        zz_7 = MultiplyAccumulate.mulAdd(x_5, x_2, zz_6 >>> 32, zz_7 & UNSIGNED_MASK);
        zz_8 = MultiplyAccumulate.mulAdd(x_5, x_3, zz_7 >>> 32, zz_8 & UNSIGNED_MASK);
        zz_9 = MultiplyAccumulate.mulAdd(x_5, x_4, zz_8 >>> 32, zz_9 & UNSIGNED_MASK);
        zz_10 += zz_9 >>> 32;

        // x[0..5] * x[6]
        long x_6 = (long)x[6] & UNSIGNED_MASK;
        long zz_11 = ((long)z[11] & UNSIGNED_MASK) + (zz_10 >>> 32);
        long zz_12 = ((long)z[12] & UNSIGNED_MASK) + (zz_11 >>> 32);
        zz_6 = x_6 * x_0 + (zz_6 & UNSIGNED_MASK);
        int w6 = (int)zz_6;
        z[6] = (w6 << 1) | (w5 >>> 31);
        zz_7 = MultiplyAccumulate.mulAdd(x_6, x_1, zz_6 >>> 32, zz_7 & UNSIGNED_MASK);
        zz_8 = MultiplyAccumulate.mulAdd(x_6, x_2, zz_7 >>> 32, zz_8 & UNSIGNED_MASK);
        zz_9 = MultiplyAccumulate.mulAdd(x_6, x_3, zz_8 >>> 32, zz_9 & UNSIGNED_MASK);
        zz_10 = MultiplyAccumulate.mulAdd(x_6, x_4, zz_9 >>> 32, zz_10 & UNSIGNED_MASK);
        zz_11 = MultiplyAccumulate.mulAdd(x_6, x_5, zz_10 >>> 32, zz_11 & UNSIGNED_MASK);
        zz_12 += zz_11 >>> 32;

        // Double the cross products back into place
        int w7 = (int)zz_7;
        // Columns 7 to 12 received their last cross product from x[6], so they can now be doubled
        // in order from the lowest up.
        z[7] = (w7 << 1) | (w6 >>> 31);
        int w8 = (int)zz_8;
        z[8] = (w7 >>> 31) | (w8 << 1);
        int w9 = (int)zz_9;
        z[9] = (w8 >>> 31) | (w9 << 1);
        int w10 = (int)zz_10;
        z[10] = (w9 >>> 31) | (w10 << 1);
        int w11 = (int)zz_11;
        z[11] = (w11 << 1) | (w10 >>> 31);
        int w12 = (int)zz_12;
        z[12] = (w11 >>> 31) | (w12 << 1);
        // z[13] still holds the halved top word of x_6², so the final carry out of column 12 is
        // added to it before the shift. Bits pushed past bit 31 fall off, since the square always
        // fits in 448 bits.
        z[13] = (w12 >>> 31) | ((z[13] + (int)(zz_12 >>> 32)) << 1);
    }

    /**
     * Computes z as the inverse of x modulo modulus with a binary extended Euclidean loop. u
     * starts as x, v starts as modulus, and their coefficients a and b start at 1 and 0. The extra
     * carry words ac and bc track a and b beyond the array length. Arrays are modulus.length words
     * long. A zero x throws, and x equal to one is copied straight to z. The loop exits only when
     * u or v reaches one, and the matching coefficient is then the answer; a negative carry means
     * the modulus is added once to bring it into range.
     */
    public static void modInverse(
            int[] modulus,
            int[] x,
            int[] z)
    {
        int len = modulus.length;
        if (ModularMath.isZero(len, x))
            throw new IllegalArgumentException("'x' cannot be 0");

        if (ModularMath.isOne(len, x))
        {
            System.arraycopy(x, 0, z, 0, len);
            return;
        }

        int[] u = new int[len];
        System.arraycopy(x, 0, u, 0, len);

        int[] a = new int[len];
        a[0] = 1;
        int ac = 0;

        // An even u is made odd before the loop by reduce, which also applies the matching steps
        // to a.
        if ((u[0] & 1) == 0)
        {
            ac = reduce(len, ac, modulus, u, a);
        }

        if (ModularMath.isOne(len, u))
        {
            if (ac < 0)
            {
                ModularMath.add(modulus.length, a, modulus, z);
            }
            else
            {
                System.arraycopy(a, 0, z, 0, modulus.length);
            }
            return;
        }

        int[] v = new int[len];
        System.arraycopy(modulus, 0, v, 0, len);

        int[] b = new int[len];
        int bc = 0;

        int uvLen = len;

        for (;;)
        {
            int i = uvLen - 1;
            // When the top words of both u and v are zero, uvLen drops by one. Later comparisons
            // and combinations then cover only the words still in use.
            if ((u[i] | v[i]) == 0)
            {
                --uvLen;
                continue;
            }

            // The larger of u and v is combined with the smaller, and its coefficient is combined
            // with the other coefficient. Then reduce strips the factors of two this produces.
            if (ModularMath.isGreater(uvLen, u, v))
            {
                ModularMath.add(uvLen, v, u);
                // ac takes the word returned by ModularMath.add minus bc, so the carry word of a
                // moves in step with the array operation.
                ac += ModularMath.add(len, b, a) - bc;
                ac = reduce(uvLen, ac, modulus, u, a);

                if (ModularMath.isOne(uvLen, u))
                {
                    if (ac < 0)
                    {
                        ModularMath.add(modulus.length, a, modulus, z);
                    }
                    else
                    {
                        System.arraycopy(a, 0, z, 0, modulus.length);
                    }
                    return;
                }
            }
            else
            {
                ModularMath.add(uvLen, u, v);
                bc += ModularMath.add(len, a, b) - ac;
                bc = reduce(uvLen, bc, modulus, v, b);

                if (ModularMath.isOne(uvLen, v))
                {
                    if (bc < 0)
                    {
                        ModularMath.add(modulus.length, b, modulus, z);
                    }
                    else
                    {
                        System.arraycopy(b, 0, z, 0, modulus.length);
                    }
                    return;
                }
            }
        }
    }

    // Strips trailing zero bits from x and halves p modulo u once for each stripped bit
    public static int reduce(
            int xLen,
            int carry,
            int[] u,
            int[] x,
            int[] p)
    {
        // u is the modulus, and its length governs every operation on p. xLen only limits how many
        // words of x are shifted.
        int uLen = u.length;
        int total = 0;
        // Whole zero words are shifted out first, 32 bits at a time. x must be nonzero within its
        // first xLen words, or this loop never ends. Example: x={0,0,5} takes two passes, leaving
        // x={5,0,0} with total 64.
        while (x[0] == 0)
        {
            int j = xLen;
            int temp = 0;
            while (--j >= 0)
            {
                int next = x[j];
                x[j] = temp;
                temp = next;
            }
            total += 32;
        }
        int s = 0;
        int t = x[0];
        // s counts the trailing zero bits of the now nonzero x[0], for example 3 when x[0] is 8.
        while ((t & 1) == 0)
        {
            t >>>= 1; ++s;
        }
        if (s > 0)
        {
            int j = xLen, temp = 0;
            while (--j >= 0)
            {
                int next = x[j];
                // Java masks an int shift distance to five bits, so temp << -s shifts left by
                // 32-s. This moves the low s bits of the next higher word into the top of this
                // word; for s=3 that is a shift of 29.
                x[j] = temp << -s | next >>> s;
                temp = next;
            }
            total += s;
        }
        // p gets one step for each bit removed from x, so 64 whole-word bits plus s=3 gives 67
        // steps.
        for (int i = 0; i < total; ++i)
        {
            if ((p[0] & 1) != 0)
            {
                // Only an odd p is combined with u first. The sign of carry selects which
                // ModularMath call is used, and that call's returned word is added to carry.
                carry += (carry < 0)
                        ? ModularMath.multiply(uLen, u, p)
                        : ModularMath.add(uLen, u, p);
            }
            ModularMath.reduceOnce(uLen, p, carry);
        }
        return carry;
    }

    /**
     * Does the same thing as ensureInitialized. trimMillisToThreeDigits calls it from its
     * exception handler.
     */
    public static void touchLock() {
        // Reading the field initializes BuildInfo; its monitor is then taken and released at once
        int i = BuildInfo.$r8$clinit;
        synchronized (BuildInfo.class) {}
    }

    /**
     * Compares only words 0 to 6, starting at the top word, so any extra elements in longer arrays
     * are ignored.
     */
    public static boolean equalsWords(int[] a, int[] b) {
        for (int i = 6; i >= 0; --i) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Masking a sign-extended int with this value recovers its unsigned 32-bit value inside a
     * long.
     */
    private static final long UNSIGNED_MASK = 0xffffffffL;

    private static final int SCALAR_WORDS = 7;

    /**
     * Splits a non-negative value of at most 224 bits into seven little-endian words, and throws
     * for anything negative or wider. Example: 2^32+5 gives z[0]=5 and z[1]=1, with the rest zero.
     */
    public static int[] toWords(BigInteger n) {
        if ((n.signum() < 0) || (n.bitLength() > 224))
            throw new IllegalArgumentException();

        int[] z = new int[SCALAR_WORDS];
        int i = 0;
        // The loop stops once n reaches zero, so zero gives an all-zero array. The bit-length
        // check limits the loop to seven passes.
        for (; n.signum() != 0; i++)
        {
            z[i] = n.intValue();
            n = n.shiftRight(32);
        }
        return z;
    }

    /**
     * Same steps as touchLock.
     */
    public static void ensureInitialized() {
        // Reading the field initializes BuildInfo; its monitor is then taken and released at once
        int i = BuildInfo.$r8$clinit;
        synchronized (BuildInfo.class) {}
    }

    /**
     * dest must have at least off+7 elements, and only src[0..6] are copied.
     */
    public static void copyToOffset(int off, final int[] src, final int[] dest) {
        dest[off + 0] = src[0];
        dest[off + 1] = src[1];
        dest[off + 2] = src[2];
        dest[off + 3] = src[3];
        dest[off + 4] = src[4];
        dest[off + 5] = src[5];
        dest[off + 6] = src[6];
    }

    /**
     * Packs a seven-digit string into four bytes of packed decimal, two digits per byte with the
     * high nibble first; the last digit goes in the low nibble of byte 3. Example: "1234567" gives
     * 0x12, 0x34, 0x56, 0x07. A null string, a length other than seven or any non-digit character
     * returns all zeros.
     */
    public static byte[] encodeBcdDate(String date) {
        final byte[] result = new byte[4];
        ByteCodec.fill(result, 0, (byte) 0x00, result.length);
        if ((date == null) || (date.length() != 7)) return result;
        byte[] digits = new byte[date.length()];
        for (int index = 0; index < digits.length; index++) {
            char c = date.charAt(index);
            if ((c < '0') || (c > '9')) {
                digits = null;
                break;
            }
            digits[index] = (byte) (c - '0');
        }
        if (digits == null) return result;
        result[0] = (byte) (((digits[0] & 0x0F) << 4) | (digits[1] & 0x0F));
        result[1] = (byte) (((digits[2] & 0x0F) << 4) | (digits[3] & 0x0F));
        result[2] = (byte) (((digits[4] & 0x0F) << 4) | (digits[5] & 0x0F));
        result[3] = (byte) (digits[6] & 0x0F);
        return result;
    }

    public static boolean isZero(int[] x) {
        for (int i = 0; i < 7; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares a and b as unsigned 224-bit numbers from the top word down, and equal values return
     * true. XOR with Integer.MIN_VALUE flips the sign bit, so that a signed comparison orders the
     * words as unsigned. Example: 0xFFFFFFFF becomes 0x7FFFFFFF and 1 becomes 0x80000001, so the
     * first one ranks higher.
     */
    public static boolean greaterOrEqual(int[] a, int[] b) {
        for (int i = 6; i >= 0; --i) {
            int ai = a[i] ^ Integer.MIN_VALUE;
            int bi = b[i] ^ Integer.MIN_VALUE;
            if (ai < bi) return false;
            if (ai > bi) return true;
        }
        return true;
    }

    public static void copy(
            int[] src,
            int[] dest) {
        dest[0] = src[0];
        dest[1] = src[1];
        dest[2] = src[2];
        dest[3] = src[3];
        dest[4] = src[4];
        dest[5] = src[5];
        dest[6] = src[6];
    }

    /**
     * True only when word 0 is 1 and words 1 to 6 are zero.
     */
    public static boolean isOne(int[] a) {
        if (a[0] != 1) {
            return false;
        }
        for (int i = 1; i < 7; ++i) {
            if (a[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns epoch milliseconds for a minute in UTC, with month counted from 1. Seconds and
     * milliseconds are cleared because a new calendar starts at the current time. The calendar is
     * lenient, so out-of-range fields roll over rather than throw.
     */
    public static long utcMillis(final int year, final int month, final int day, final int hour, final int minute) {
        final GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Formats the calendar's fields in its own time zone as year-month-day, then T and
     * hour:minute:second.millis, with fixed widths. validateDateTime throws when any field falls
     * outside its range. Example: year 5 is written as "0005".
     */
    public static String formatIsoCalendar(final GregorianCalendar calendar) {
        final int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to make them 1-based.
        final int month = 1 + calendar.get(Calendar.MONTH);
        final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        final int millis = calendar.get(Calendar.MILLISECOND);
        validateDateTime(year, month, dayOfMonth, hourOfDay, minute, second);
        final StringBuffer sb = new StringBuffer()
                .append(formatPadded(year, 4))
                .append('-')
                .append(formatPadded(month, 2))
                .append('-')
                .append(formatPadded(dayOfMonth, 2))
                .append('T')
                .append(formatPadded(hourOfDay, 2))
                .append(':')
                .append(formatPadded(minute, 2))
                .append(':')
                .append(formatPadded(second, 2))
                .append('.')
                .append(formatPadded(millis, 3));
        return sb.toString();
    }

    /**
     * Throws IllegalArgumentException unless year is 1–9999, month 1–12, day 1–31 (the same limit
     * for every month), hour 0–23 and minute 0–59. Passing second as -1 skips its check; otherwise
     * it must be 0–59.
     */
    public static void validateDateTime(final int year, final int month, final int day, final int hour, final int minute, final int second) {
        if ((year < 0x1) || (year > 0x270f)) {
            throw new IllegalArgumentException("year is out of bounds");
        }
        if ((month < 0x1) || (month > 0xc)) {
            throw new IllegalArgumentException("month is out of bounds");
        }
        if ((day < 0x1) || (day > 0x1f)) {
            throw new IllegalArgumentException("day is out of bounds");
        }
        if ((hour < 0x0) || (hour > 0x17)) {
            throw new IllegalArgumentException("hour is out of bounds");
        }
        if ((minute < 0x0) || (minute > 0x3b)) {
            throw new IllegalArgumentException("minute is out of bounds");
        }
        if (second != -1) {
            if ((second < 0x0) || (second > 0x3b)) {
                throw new IllegalArgumentException("second is out of bounds");
            }
        }
    }

    /**
     * Writes each byte as two uppercase hex digits, and returns an empty string for null. Example:
     * {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static String toHex(final byte[] data) {
        if (data == null) {
            return "";
        }
        final int length = data.length;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            final String hex;
            // Masking with 0xff avoids the sign-extended eight-digit form that toHexString would
            // give for negative bytes.
            if ((hex = Integer.toHexString(data[i] & 0xff)).length() < 2) {
                sb.append('0').append(hex);
            }
            else {
                sb.append(hex);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Returns null for a null string, and also if encoding throws, since the exception is
     * swallowed.
     */
    public static byte[] getUtf8Bytes(final String str) {
        byte[] arrayOfBytes = null;
        if (str != null) {
            try {
                arrayOfBytes = str.getBytes("UTF-8");
            } catch (Exception e) {
            }
        }
        return arrayOfBytes;
    }

    /**
     * Parses text that must contain milliseconds and a literal trailing Z, reading it as UTC. It
     * returns null for a null string or on any parse failure. A new formatter is built on each
     * call, so no formatter instance is shared between calls.
     */
    public static Date parseIsoDate(String str) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Date date = null;
        if (str != null) {
            try {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(timeZone);
                format.setCalendar(new GregorianCalendar(timeZone, Locale.US));
                date = format.parse(str);
            } catch (Exception e) {
            }
        }
        return date;
    }

    /**
     * Converts seven little-endian words back to a non-negative BigInteger. Word i goes into bytes
     * (6-i)*4 onward in big-endian order, and signum 1 keeps a set top bit from being read as
     * negative. Zero words are skipped because the new buffer already holds zeros.
     */
    public static BigInteger toBigInteger(int[] x) {
        byte[] bs = new byte[28];
        for (int i = 0; i < 7; i++) {
            int x_i = x[i];
            if (x_i != 0) {
                java.nio.ByteBuffer.wrap(bs).putInt((6 - i) << 2, x_i);
            }
        }
        return new BigInteger(1, bs);
    }

    /**
     * Returns uppercase hex padded to at least four digits and cut to its last eight, or null for
     * null. Example: 0x1F gives "001F", and 0x123456789 gives "23456789".
     */
    public static String toShortHex(Long instant) {
        String ret = null;
        if (instant != null) {
            ret = padLeft(Long.toHexString(instant).toUpperCase(), 4);
            if (ret.length() > 8) {
                ret = ret.substring(ret.length() - 8, ret.length());
            }
        }
        return (ret);
    }

    /**
     * Prepends '0' until the string reaches width. Longer strings are returned unchanged, never
     * truncated.
     */
    public static String padLeft(final String value, final int width) {
        final StringBuilder sb = new StringBuilder(value);
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Interprets the timestamp in UTC and formats it through formatIsoCalendar. That call throws
     * when the resulting year falls outside 1–9999.
     */
    public static String toIsoString(final long timestampValue) {
        final GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTime(new Date(timestampValue));
        return formatIsoCalendar(calendar);
    }

    /**
     * Decodes hex text into bytes. An odd length gets a leading zero first, so "ABC" becomes
     * "0ABC", which gives {0x0A, (byte)0xBC}. Returns null for null input or for any pair that
     * fails to parse.
     */
    public static byte[] hexToBytes(final String s) {
        byte[] arrayOfByte = null;
        if (s != null) {
            try {
                int i = 0;
                final String s2 = ((s.length() % 2) != 0) ? ("0" + s) : s;
                final byte[] array = new byte[s2.length() / 2];
                for (int j = 0; j < array.length; ++j) {
                    array[j] = (byte)Integer.parseInt(s2.substring(i, i + 2), 16);
                    i = i + 2;
                }
                arrayOfByte = array;
            } catch (NumberFormatException ex) {
            }
        }
        return arrayOfByte;
    }

    /**
     * Cuts a fraction longer than three digits back to three while keeping the trailing Z; for
     * example ".123456Z" becomes ".123Z". Values with no dot, no trailing Z, or fewer than three
     * fraction digits are returned as given. A null value throws inside the try block and comes
     * back as null.
     */
    public static String trimMillisToThreeDigits(final String value) {
        String adjustedValue = value;
        try {
            final int millisIndex;
            if ((millisIndex = value.indexOf(".")) != -1) {
                final String prefix = value.substring(0, millisIndex);
                final String suffix = value.substring(millisIndex + 1);
                if (suffix.endsWith("Z") && (suffix.length() >= 4)) {
                    adjustedValue = prefix + "." + suffix.substring(0, 3) + "Z";
                }
            }
        } catch (Exception e) {
            touchLock();
        }
        return adjustedValue;
    }

    /**
     * Returns epoch milliseconds for midnight at the start of that year and month in the JVM's
     * default time zone, not in UTC, so the result depends on where the code runs.
     */
    public static long epochMillis2000() {
        final Calendar calendar;
        (calendar = new GregorianCalendar()).set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static void visitArgs(String[] args) {
        for (int index = 0; index < args.length; index++) {
            String value = args[index];
        }
    }

    /**
     * Example: formatPadded(7, 2) gives "07", and formatPadded(123, 2) stays "123".
     */
    public static String formatPadded(final int value, final int width) {
        return FixedWidth224Math.padLeft(String.valueOf(value), width);
    }

    /**
     * Turns milliseconds into hours:minutes:seconds without wrapping the hours at 24. Example:
     * 3723000 ms is 3723 s, which gives 1 hour, a remainder of 123 s, 2 minutes and 3 seconds, so
     * "01:02:03". Minutes and seconds are printed as absolute values, so only the hours field can
     * carry a minus sign.
     */
    public static String formatDuration(long timestamp) {
        long totalHours = timestamp / 1000L;
        long hours = totalHours / 3600L;
        totalHours = totalHours % 3600L;
        long minutes = totalHours / 60L;
        long seconds = totalHours % 60L;
        String duration = String.format(Locale.US, "%02d:%02d:%02d", hours, Math.abs(minutes), Math.abs(seconds));
        return duration;
    }

    /**
     * Formats epoch milliseconds in UTC with milliseconds and a literal Z, the same pattern
     * parseIsoDate reads, and returns null for a null instant.
     */
    public static String formatUtcTimestamp(Long instant) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        String str;
        SimpleDateFormat sdf;
        if (instant != null) {
            Date date = new Date(instant.longValue());
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(tz);
            sdf.setCalendar(new GregorianCalendar(tz, Locale.US));
            str = sdf.format(date);
        } else {
            str = null;
        }
        return str;
    }
}
