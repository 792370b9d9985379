/*
 * Static fixed-width unsigned arithmetic on 128-bit numbers held as four int limbs, least
 * significant limb first, each limb widened with & 0xffffffffL before use. Add and subtract pass
 * the carry or borrow in the upper half of a long, while multiply and square write a 256-bit
 * result over eight limbs. The comparisons read the same four-limb layout, while copy and
 * isZeroLong work on nine-long arrays. No state is kept, and each result lands in an array the
 * caller supplies.
 */
package com.brivono.fs.trframework;

import com.brivono.fs.trframework.ConstructorMarker;

import com.brivono.fs.trframework.MultiplyAccumulate;

public abstract class BigIntMath {
    public BigIntMath(ConstructorMarker marker) {
    }

    public BigIntMath() {
    }

    public BigIntMath(int i) {
    }

    // Adds the first two 128-bit values into the third one and returns the carry.
    public static int add(int[] iArr, int[] iArr2, int[] iArr3) {
        // The current contents of iArr3 are summed in as a third addend, so the returned carry
        // ranges from 0 to 2. Each limb is read before it is written, so iArr3 may also be passed
        // as one of the inputs.
        long unsigned = (iArr[0] & 0xffffffffL) + (iArr2[0] & 0xffffffffL) + (iArr3[0] & 0xffffffffL);
        iArr3[0] = (int) unsigned;
        long unsigned2 = (iArr[1] & 0xffffffffL) + (iArr2[1] & 0xffffffffL) + (iArr3[1] & 0xffffffffL) + (unsigned >>> 32);
        iArr3[1] = (int) unsigned2;
        long unsigned3 = (iArr[2] & 0xffffffffL) + (iArr2[2] & 0xffffffffL) + (iArr3[2] & 0xffffffffL) + (unsigned2 >>> 32);
        iArr3[2] = (int) unsigned3;
        long unsigned4 = (iArr[3] & 0xffffffffL) + (iArr2[3] & 0xffffffffL) + (iArr3[3] & 0xffffffffL) + (unsigned3 >>> 32);
        iArr3[3] = (int) unsigned4;
        return (int) (unsigned4 >>> 32);
    }

    public static int subtract(int[] iArr, int[] iArr2, int[] iArr3) {
        // The signed shift >> 32 turns a negative limb difference into a borrow of -1, so the
        // result is -1 when iArr is below iArr2 and 0 otherwise. For example, 0 minus 1 leaves
        // every limb as 0xFFFFFFFF and returns -1.
        long unsigned = (iArr[0] & 0xffffffffL) - (iArr2[0] & 0xffffffffL);
        iArr3[0] = (int) unsigned;
        long unsigned2 = ((iArr[1] & 0xffffffffL) - (iArr2[1] & 0xffffffffL)) + (unsigned >> 32);
        iArr3[1] = (int) unsigned2;
        long unsigned3 = ((iArr[2] & 0xffffffffL) - (iArr2[2] & 0xffffffffL)) + (unsigned2 >> 32);
        iArr3[2] = (int) unsigned3;
        long unsigned4 = ((iArr[3] & 0xffffffffL) - (iArr2[3] & 0xffffffffL)) + (unsigned3 >> 32);
        iArr3[3] = (int) unsigned4;
        return (int) (unsigned4 >> 32);
    }

    /**
     * iArr3 needs eight limbs and must not be iArr, because its limbs are overwritten while later
     * limbs of iArr are still unread. iArr2 is loaded into locals first.
     */
    public static void multiply(int[] iArr, int[] iArr2, int[] iArr3) {
        long unsigned = iArr2[0] & 0xffffffffL;
        long unsigned2 = iArr2[1] & 0xffffffffL;
        long unsigned3 = iArr2[2] & 0xffffffffL;
        long unsigned4 = iArr2[3] & 0xffffffffL;
        long unsigned5 = iArr[0] & 0xffffffffL;
        long j = unsigned5 * unsigned;
        iArr3[0] = (int) j;
        long j2 = j >>> 32;
        long j3 = (unsigned5 * unsigned2) + j2;
        iArr3[1] = (int) j3;
        long j4 = j3 >>> 32;
        long j5 = (unsigned5 * unsigned3) + j4;
        iArr3[2] = (int) j5;
        long j6 = j5 >>> 32;
        long j7 = (unsigned5 * unsigned4) + j6;
        iArr3[3] = (int) j7;
        iArr3[4] = (int) (j7 >>> 32);
        for (int i = 1; i < 4; i++) {
            long unsigned6 = iArr[i] & 0xffffffffL;
            // Each row adds into limbs i to i+3 and sets limb i+4 fresh. A step is at most
            // (2^32-1)^2 + 2(2^32-1) = 2^64-1, so the >>> shift loses no carry.
            long unsigned7 = (iArr3[i] & 0xffffffffL) + (unsigned6 * unsigned);
            iArr3[i] = (int) unsigned7;
            unsigned7 >>>= 32;
            long unsigned8 = (unsigned6 * unsigned2) + (iArr3[i + 1] & 0xffffffffL) + unsigned7;
            iArr3[i + 1] = (int) unsigned8;
            unsigned8 >>>= 32;
            long unsigned9 = (unsigned6 * unsigned3) + (iArr3[i + 2] & 0xffffffffL) + unsigned8;
            iArr3[i + 2] = (int) unsigned9;
            unsigned9 >>>= 32;
            long unsigned10 = (unsigned6 * unsigned4) + (iArr3[i + 3] & 0xffffffffL) + unsigned9;
            iArr3[i + 3] = (int) unsigned10;
            iArr3[i + 4] = (int) (unsigned10 >>> 32);
        }
    }

    /**
     * The loop stores the squares of limbs 3, 2 and 1 halved across iArr2[2..7], moving each
     * square's low bit into the top bit of the word below through carry.
     */
    public static void square(int[] iArr, int[] iArr2) {
        long unsigned = iArr[0] & 0xffffffffL;
        int i2 = 8;
        int carry = 0;
        int i = 3;
        while (true) {
            int i3 = i - 1;
            long unsigned2 = iArr[i] & 0xffffffffL;
            long j2 = unsigned2 * unsigned2;
            iArr2[i2 - 1] = (carry << 31) | ((int) (j2 >>> 33));
            i2 -= 2;
            iArr2[i2] = (int) (j2 >>> 1);
            carry = (int) j2;
            if (i3 <= 0) {
                // Limb 0's square keeps its low word whole. The cross products iArr[i]*iArr[j]
                // with i<j are added once, then each word is shifted left with the top bit of the
                // word below. This doubles the halved sum, so the cross products count twice.
                long unsigned3 = unsigned * unsigned;
                iArr2[0] = (int) unsigned3;
                long unsigned4 = iArr[1] & 0xffffffffL;
                long unsigned5 = iArr2[2] & 0xffffffffL;
                long j4 = ((unsigned3 >>> 33) | ((carry << 31) & 0xffffffffL)) + (unsigned4 * unsigned);
                int i5 = (int) j4;
                iArr2[1] = (i5 << 1) | (((int) (unsigned3 >>> 32)) & 1);
                long unsigned6 = iArr[2] & 0xffffffffL;
                int i6 = iArr2[3];
                long unsigned7 = iArr2[4] & 0xffffffffL;
                long unsigned9 = unsigned5 + (j4 >>> 32) + (unsigned6 * unsigned);
                int i7 = (int) unsigned9;
                iArr2[2] = (i7 << 1) | (i5 >>> 31);
                long unsigned10 = MultiplyAccumulate.mulAdd(unsigned6, unsigned4, unsigned9 >>> 32, i6 & 0xffffffffL);
                long unsigned11 = unsigned7 + (unsigned10 >>> 32);
                long unsigned8 = iArr[3] & 0xffffffffL;
                long unsigned12 = (iArr2[5] & 0xffffffffL) + (unsigned11 >>> 32);
                long unsigned13 = (iArr2[6] & 0xffffffffL) + (unsigned12 >>> 32);
                long unsigned14 = (unsigned * unsigned8) + (unsigned10 & 0xffffffffL);
                int i8 = (int) unsigned14;
                iArr2[3] = (i8 << 1) | (i7 >>> 31);
                long unsigned15 = MultiplyAccumulate.mulAdd(unsigned8, unsigned4, unsigned14 >>> 32, unsigned11 & 0xffffffffL);
                long unsigned16 = MultiplyAccumulate.mulAdd(unsigned8, unsigned6, unsigned15 >>> 32, unsigned12 & 0xffffffffL);
                long unsigned17 = unsigned13 + (unsigned16 >>> 32);
                int i9 = (int) unsigned15;
                iArr2[4] = (i9 << 1) | (i8 >>> 31);
                int i10 = (int) (unsigned16 & 0xffffffffL);
                iArr2[5] = (i9 >>> 31) | (i10 << 1);
                int i11 = (int) unsigned17;
                iArr2[6] = (i10 >>> 31) | (i11 << 1);
                iArr2[7] = ((iArr2[7] + ((int) (unsigned17 >>> 32))) << 1) | (i11 >>> 31);
                return;
            }
            i = i3;
        }
    }

    public static boolean greaterOrEqual(int[] iArr, int[] iArr2) {
        for (int i = 3; i >= 0; i--) {
            // Flipping the sign bit makes signed comparison order the limbs as unsigned:
            // 0xFFFFFFFF becomes the largest int and 0 becomes Integer.MIN_VALUE. Equal numbers
            // return true.
            int i2 = iArr[i] ^ Integer.MIN_VALUE;
            int i3 = iArr2[i] ^ Integer.MIN_VALUE;
            if (i2 < i3) {
                return false;
            }
            if (i2 > i3) {
                return true;
            }
        }
        return true;
    }

    public static void copy(int i, long[] jArr, long[] jArr2) {
        // jArr2 must hold at least i + 9 elements.
        jArr2[i] = jArr[0];
        jArr2[i + 1] = jArr[1];
        jArr2[i + 2] = jArr[2];
        jArr2[i + 3] = jArr[3];
        jArr2[i + 4] = jArr[4];
        jArr2[i + 5] = jArr[5];
        jArr2[i + 6] = jArr[6];
        jArr2[i + 7] = jArr[7];
        jArr2[i + 8] = jArr[8];
    }

    public static boolean isZero(int[] iArr) {
        for (int i = 0; i < 4; i++) {
            if (iArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(int[] iArr) {
        if (iArr[0] != 1) {
            return false;
        }
        for (int i = 1; i < 4; i++) {
            if (iArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZeroLong(long[] jArr) {
        for (int i = 0; i < 9; i++) {
            if (jArr[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
