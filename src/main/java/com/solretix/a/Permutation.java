/*
 * Decodes and encodes a permutation of 0..n-1 as bytes: a four-byte header holding n, read and
 * written through LittleEndianConversions at offset 0, then n entries stored little-endian in the
 * fewest bytes able to hold n-1, with a minimum of one. The constructor parses the entries and
 * checks that each index appears exactly once. getEncoded writes the same layout back. Equality
 * and hashing depend only on the entries.
 */
package com.solretix.a;

public final class Permutation {

    /**
     * Entry k is the image of k; after construction the array is non-empty and holds distinct
     * values in 0..length-1.
     */
    public final int[] entries;

    public Permutation(byte[] bArr) {
        if (bArr.length > 4) {
            int size = LittleEndianConversions.readInt(0, bArr);
            int i = 1;
            // The width is the number of bytes needed for size-1. For size 300, 299 shifts to 1
            // and then 0, giving 2; for size 1, i2 is 0 and the width stays 1.
            int i2 = size - 1;
            // Reading the field makes sure setForeground is initialized.
            int i3 = setForeground.$r8$clinit;
            if (i2 != 0) {
                if (i2 < 0) {
                    i2 = -i2;
                }
                i = 0;
                while (i2 > 0) {
                    i2 >>>= 8;
                    i++;
                }
            }
            // A negative size makes the expected length below 4, and size 0 needs exactly 4; the
            // earlier length > 4 check excludes both.
            if (bArr.length == (i * size) + 4) {
                this.entries = new int[size];
                for (int i4 = 0; i4 < size; i4++) {
                    int[] iArr = this.entries;
                    int i5 = (i4 * i) + 4;
                    int i6 = 0;
                    for (int i7 = i - 1; i7 >= 0; i7--) {
                        // Byte i7 of an entry is shifted left by 8*i7, so the first byte is the
                        // least significant; with width 2, bytes 0x2B and 0x01 give 299.
                        i6 |= (bArr[i5 + i7] & 255) << (i7 << 3);
                    }
                    iArr[i4] = i6;
                }
                int[] iArr2 = this.entries;
                int length = iArr2.length;
                boolean[] zArr = new boolean[length];
                // Each entry must be a distinct index below the size, i.e. a permutation.
                for (int i8 = 0; i8 < length; i8++) {
                    int i9 = iArr2[i8];
                    if (i9 < 0 || i9 >= length || zArr[i9]) {
                        throw new IllegalArgumentException("invalid encoding");
                    }
                    zArr[i9] = true;
                }
                return;
            }
            throw new IllegalArgumentException("invalid encoding");
        }
        throw new IllegalArgumentException("invalid encoding");
    }

    public final boolean equals(Object obj) {
        // A null argument fails instanceof, so equals returns false for it.
        if (!(obj instanceof Permutation)) {
            return false;
        }
        return LittleEndianConversions.intArraysEqual(this.entries, ((Permutation) obj).entries);
    }

    public final int hashCode() {
        return IntArrayHash.hash(this.entries);
    }

    public final byte[] getEncoded() {
        int[] iArr = this.entries;
        int length = iArr.length;
        int i = 1;
        int i2 = length - 1;
        // Reading the field makes sure setForeground is initialized.
        int i3 = setForeground.$r8$clinit;
        if (i2 != 0) {
            int i4 = i2 < 0 ? -i2 : i2;
            i = 0;
            while (i4 > 0) {
                i4 >>>= 8;
                i++;
            }
        }
        // Uses the same width rule as the constructor, so 300 entries take 4 + 300*2 bytes.
        byte[] bArr = new byte[(length * i) + 4];
        LittleEndianConversions.writeInt(length, 0, bArr);
        for (int i5 = 0; i5 < length; i5++) {
            int i6 = iArr[i5];
            int i7 = (i5 * i) + 4;
            for (int i8 = i - 1; i8 >= 0; i8--) {
                // Stores byte i8 of the value at offset i8, the reverse of the constructor's read;
                // any bits above the chosen width are dropped.
                bArr[i7 + i8] = (byte) (i6 >>> (i8 << 3));
            }
        }
        return bArr;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int[] iArr = this.entries;
        // The first entry is read without a length check, relying on the constructor's non-empty
        // array; the output looks like [2, 0, 1].
        String obj = sb.append(iArr[0]).toString();
        for (int i = 1; i < iArr.length; i++) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(obj);
            sb2.append(", ");
            sb2.append(iArr[i]);
            obj = sb2.toString();
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(obj);
        sb3.append("]");
        return sb3.toString();
    }
}
