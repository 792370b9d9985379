/*
 * Squares and multiplies unsigned numbers held as twelve 32-bit words, least significant first,
 * into 24-word results. Each method first calls ColumnUtils on the inputs, then computes the
 * product of words 6..11 inline into zz[12..23]. It then merges the halves and adds or subtracts a
 * product of six-word values derived from both operands. The final carry is passed to
 * ModularMath.addWordAt. A small helper also takes the last path segment of a response's request
 * URL.
 */
package com.brivono.fs.trframework;

public abstract class FieldMath {
    // Squares the 12-word value x into the 24-word result zz.
    public static void square(int[] x, int[] zz) {
        ColumnUtils.square(x, zz);
        // Masking with 4294967295L reads each word as unsigned 32 bits, so the 64-bit products
        // never go negative.
        long x0 = x[6] & 4294967295L;
        int offset = 12;
        int prevLow = 0;
        // Diagonal terms of the upper half, already shifted left by one bit.
        for (int i = 5; i > 0; i--) {
            long xi = x[i + 6] & 4294967295L;
            long product = xi * xi;
            zz[offset + 11] = ((int) (product >>> 33)) | (prevLow << 31);
            zz[offset + 10] = (int) (product >>> 1);
            offset -= 2;
            prevLow = (int) product;
        }
        long zz12 = x0 * x0;
        // The low word of x0 squared is never doubled, so it is stored unshifted.
        zz[12] = (int) zz12;
        long x1 = x[7] & 4294967295L;
        long zz14 = zz[14] & 4294967295L;
        long acc13 = x1 * x0 + (prevLow << 31 & 4294967295L | zz12 >>> 33);
        int word13 = (int) acc13;
        // Bit 32 of x0 squared was dropped by the >>>33 above and is put back as bit 0 while
        // word13 is doubled.
        zz[13] = (int) (zz12 >>> 32) & 1 | word13 << 1;
        long x2 = x[8] & 4294967295L;
        long zz15 = zz[15] & 4294967295L;
        long zz16 = zz[16] & 4294967295L;
        long acc14 = x2 * x0 + (zz14 + (acc13 >>> 32));
        int word14 = (int) acc14;
        zz[14] = word13 >>> 31 | word14 << 1;
        long acc15 = x2 * x1 + (acc14 >>> 32) + zz15;
        long acc16 = zz16 + (acc15 >>> 32);
        long x3 = x[9] & 4294967295L;
        long acc17 = (zz[17] & 4294967295L) + (acc16 >>> 32);
        long acc15b = x3 * x0 + (acc15 & 4294967295L);
        int word15 = (int) acc15b;
        zz[15] = word15 << 1 | word14 >>> 31;
        long acc16b = x3 * x1 + (acc15b >>> 32) + (acc16 & 4294967295L);
        long acc17b = x3 * x2 + (acc16b >>> 32) + (acc17 & 4294967295L);
        long acc18 = (zz[18] & 4294967295L) + (acc17 >>> 32) + (acc17b >>> 32);
        long x4 = x[10] & 4294967295L;
        long acc19 = (zz[19] & 4294967295L) + (acc18 >>> 32);
        long acc16c = x4 * x0 + (acc16b & 4294967295L);
        int word16 = (int) acc16c;
        zz[16] = word15 >>> 31 | word16 << 1;
        long acc17c = x4 * x1 + (acc16c >>> 32) + (acc17b & 4294967295L);
        long acc18b = x4 * x2 + (acc17c >>> 32) + (acc18 & 4294967295L);
        long acc19b = x4 * x3 + (acc18b >>> 32) + (acc19 & 4294967295L);
        long acc20 = (zz[20] & 4294967295L) + (acc19 >>> 32) + (acc19b >>> 32);
        long x5 = x[11] & 4294967295L;
        long acc21 = (zz[21] & 4294967295L) + (acc20 >>> 32);
        long acc22 = (zz[22] & 4294967295L) + (acc21 >>> 32);
        long acc17d = x0 * x5 + (acc17c & 4294967295L);
        int word17 = (int) acc17d;
        zz[17] = word16 >>> 31 | word17 << 1;
        long acc18c = x5 * x1 + (acc17d >>> 32) + (acc18b & 4294967295L);
        long acc19c = x5 * x2 + (acc18c >>> 32) + (acc19b & 4294967295L);
        long acc20b = x5 * x3 + (acc19c >>> 32) + (acc20 & 4294967295L);
        long acc21b = x5 * x4 + (acc20b >>> 32) + (acc21 & 4294967295L);
        long acc22b = acc22 + (acc21b >>> 32);
        int word18 = (int) acc18c;
        zz[18] = word17 >>> 31 | word18 << 1;
        int word19 = (int) acc19c;
        zz[19] = word18 >>> 31 | word19 << 1;
        int word20 = (int) acc20b;
        zz[20] = word19 >>> 31 | word20 << 1;
        int word21 = (int) acc21b;
        zz[21] = word20 >>> 31 | word21 << 1;
        int word22 = (int) acc22b;
        zz[22] = word21 >>> 31 | word22 << 1;
        // The final carry is folded into the top word before it too is doubled.
        zz[23] = word22 >>> 31 | zz[23] + (int) (acc22b >>> 32) << 1;
        int halvesCarry = ColumnUtils.addHalves(zz, zz);
        // The carry from addHalves counts twice, once inside the nested call and once outside, and
        // the total is applied at the end.
        int carry = halvesCarry + ColumnUtils.addWithCarry(18, zz, 12, ColumnUtils.addWithCarry(0, zz, 6, 0, zz) + halvesCarry, zz);
        int[] diff = new int[6];
        ColumnUtils.diff(x, x, diff);
        int[] diffSquared = new int[12];
        ColumnUtils.square(diff, diffSquared);
        // The twelve-word square of diff is subtracted from zz, and the combined carry is passed
        // to addWordAt with word 18 and length 24.
        ModularMath.addWordAt(24, carry + ModularMath.subtractFrom(12, 6, diffSquared, zz), 18, zz);
    }

    /**
     * Returns the text after the last '/': "a/b/c" gives "c", "a/b/" gives "b" because split drops
     * trailing empty strings, and "/" gives an empty string.
     */
    public static String toSimpleName(HttpResponse response) {
        String[] split = response.request.url.split("/");
        return split.length > 0 ? split[split.length - 1] : "";
    }

    // Multiplies the 12-word values x and y into the 24-word result zz.
    public static void multiply(int[] x, int[] y, int[] zz) {
        ColumnUtils.multiply(x, y, zz);
        long y0 = y[6] & 4294967295L;
        long y1 = y[7] & 4294967295L;
        long y2 = y[8] & 4294967295L;
        long y3 = y[9] & 4294967295L;
        long y4 = y[10] & 4294967295L;
        long y5 = y[11] & 4294967295L;
        long x0 = x[6] & 4294967295L;
        // First row: x0 times each of y0..y5 writes zz[12..17] with carry, and the final carry
        // lands in zz[18].
        long acc12 = x0 * y0;
        zz[12] = (int) acc12;
        long acc13 = x0 * y1 + (acc12 >>> 32);
        zz[13] = (int) acc13;
        long acc14 = x0 * y2 + (acc13 >>> 32);
        zz[14] = (int) acc14;
        long acc15 = x0 * y3 + (acc14 >>> 32);
        zz[15] = (int) acc15;
        long acc16 = x0 * y4 + (acc15 >>> 32);
        zz[16] = (int) acc16;
        long acc17 = x0 * y5 + (acc16 >>> 32);
        zz[17] = (int) acc17;
        zz[18] = (int) (acc17 >>> 32);
        int offset = 12;
        // Each later word xi adds its row one word higher, accumulating into the existing words.
        // For i=5 the offset is 17, covering zz[17..23]. The top word of each row is overwritten
        // rather than added because no earlier row reached it.
        for (int i = 1; i < 6; i++) {
            offset++;
            long xi = x[i + 6] & 4294967295L;
            long acc = xi * y0 + (zz[offset] & 4294967295L);
            zz[offset] = (int) acc;
            acc = xi * y1 + (zz[offset + 1] & 4294967295L) + (acc >>> 32);
            zz[offset + 1] = (int) acc;
            acc = xi * y2 + (zz[offset + 2] & 4294967295L) + (acc >>> 32);
            zz[offset + 2] = (int) acc;
            acc = xi * y3 + (zz[offset + 3] & 4294967295L) + (acc >>> 32);
            zz[offset + 3] = (int) acc;
            acc = xi * y4 + (zz[offset + 4] & 4294967295L) + (acc >>> 32);
            zz[offset + 4] = (int) acc;
            acc = xi * y5 + (zz[offset + 5] & 4294967295L) + (acc >>> 32);
            zz[offset + 5] = (int) acc;
            zz[offset + 6] = (int) (acc >>> 32);
        }
        int halvesCarry = ColumnUtils.addHalves(zz, zz);
        int carry = ColumnUtils.addWithCarry(18, zz, 12, ColumnUtils.addWithCarry(0, zz, 6, 0, zz) + halvesCarry, zz) + halvesCarry;
        int[] diffX = new int[6];
        int[] diffY = new int[6];
        int signX = ColumnUtils.diff(x, x, diffX);
        boolean negative = true;
        // Equal return values from the two diff calls select subtraction of diffProduct; differing
        // ones select addition.
        if (signX == ColumnUtils.diff(y, y, diffY)) {
            negative = false;
        }
        int[] diffProduct = new int[12];
        ColumnUtils.multiply(diffX, diffY, diffProduct);
        if (negative) {
            carry += ModularMath.addTo(12, 6, diffProduct, zz);
        } else {
            carry += ModularMath.subtractFrom(12, 6, diffProduct, zz);
        }
        ModularMath.addWordAt(24, carry, 18, zz);
    }
}
