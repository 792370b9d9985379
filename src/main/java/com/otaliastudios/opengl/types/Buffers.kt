@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.otaliastudios.opengl.types

import com.solretix.a.Interleave
import java.nio.Buffer

/** Releases a buffer that holds native memory; the GL library calls this for its buffers. */
fun Buffer.dispose() {
    (this as? Disposable)?.dispose()
}

@JvmField
var allowlistedDomains: Array<String>? = null

/**
 * Applies [squareUnreduced] followed by [reduce] [n] times (at least once), leaving the result in [z].
 */
fun squareN(n: Int, x: LongArray, z: LongArray) {
    // An n of 1 or less still does one square-and-reduce. x may be the same array as z, because x
    // is fully read into tt before z is written.
    var remaining = n
    val tt = LongArray(13)
    squareUnreduced(x, tt)
    while (true) {
        reduce(tt, z)
        if (--remaining <= 0) {
            return
        }
        squareUnreduced(z, tt)
    }
}

/**
 * Carry-less product of [x] and [y] into the 14-word buffer [zz], using 59-bit words
 * and a 3-bit window table; the result is packed back into 64-bit words at the end.
 */
fun multiplyUnreduced(x: LongArray, y: LongArray, zz: LongArray) {
    // zz must start zeroed, because products are XORed into it. It needs 14 words, since slot
    // indexes reach 13.
    val a = LongArray(7)
    val b = LongArray(7)
    splitInto59BitWords(x, a)
    splitInto59BitWords(y, b)
    for (i in 0 until 7) {
        val bi = b[i]
        // table[k] holds the carry-less product of k (0 to 7) and b[i].
        val table = LongArray(8)
        table[1] = bi
        table[2] = bi shl 1
        table[3] = table[2] xor bi
        val t3 = table[3]
        table[4] = bi shl 2
        table[5] = table[4] xor bi
        table[6] = t3 shl 1
        table[7] = table[6] xor bi
        for (j in 0 until 7) {
            val aj = a[j]
            val lowBits = aj.toInt()
            // Bits 0 to 5 are handled here. The loop then takes 6-bit chunks at 54, 48, ..., 6.
            var lo = table[lowBits and 7] xor (table[(lowBits ushr 3) and 7] shl 3)
            var k = 54
            var hi = 0L
            do {
                val bits = (aj ushr k).toInt()
                val g = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3)
                lo = lo xor (g shl k)
                // ushr -k acts as ushr (64 - k), because only the low six bits of a shift count
                // are used.
                hi = hi xor (g ushr -k)
                k -= 6
            } while (k > 0)
            val index = i + j
            zz[index] = zz[index] xor (lo and 0x7ffffffffffffffL)
            zz[index + 1] = zz[index + 1] xor ((lo ushr 59) xor (hi shl 5))
        }
    }
    val z0 = zz[0]
    val z1 = zz[1]
    val z2 = zz[2]
    val z3 = zz[3]
    val z4 = zz[4]
    val z5 = zz[5]
    val z6 = zz[6]
    val z7 = zz[7]
    val z8 = zz[8]
    val z9 = zz[9]
    val z10 = zz[10]
    val z11 = zz[11]
    val z12 = zz[12]
    val z13 = zz[13]
    // Repacks the 59-bit slots into 64-bit words. Slot 13 starts at bit 13*59 = 767 = 11*64 + 63,
    // hence the shl 63 and ushr 1.
    zz[0] = z0 xor (z1 shl 59)
    zz[1] = (z1 ushr 5) xor (z2 shl 54)
    zz[2] = (z2 ushr 10) xor (z3 shl 49)
    zz[3] = (z3 ushr 15) xor (z4 shl 44)
    zz[4] = (z4 ushr 20) xor (z5 shl 39)
    zz[5] = (z5 ushr 25) xor (z6 shl 34)
    zz[6] = (z6 ushr 30) xor (z7 shl 29)
    zz[7] = (z7 ushr 35) xor (z8 shl 24)
    zz[8] = (z8 ushr 40) xor (z9 shl 19)
    zz[9] = (z9 ushr 45) xor (z10 shl 14)
    zz[10] = (z10 ushr 50) xor (z11 shl 9)
    zz[11] = (z11 ushr 55) xor (z12 shl 4) xor (z13 shl 63)
    zz[12] = (z12 ushr 60) xor (z13 ushr 1)
    zz[13] = 0L
}

/** Splits seven 64-bit words into seven 59-bit words (the last one keeps the remaining bits). */
fun splitInto59BitWords(x: LongArray, z: LongArray) {
    val x0 = x[0]
    val x1 = x[1]
    val x2 = x[2]
    val x3 = x[3]
    val x4 = x[4]
    val x5 = x[5]
    val x6 = x[6]
    z[0] = x0 and 0x7ffffffffffffffL
    z[1] = ((x0 ushr 59) xor (x1 shl 5)) and 0x7ffffffffffffffL
    z[2] = ((x1 ushr 54) xor (x2 shl 10)) and 0x7ffffffffffffffL
    z[3] = ((x2 ushr 49) xor (x3 shl 15)) and 0x7ffffffffffffffL
    z[4] = ((x3 ushr 44) xor (x4 shl 20)) and 0x7ffffffffffffffL
    z[5] = ((x4 ushr 39) xor (x5 shl 25)) and 0x7ffffffffffffffL
    // Left unmasked. Bits of x[6] above bit 33 are shifted out.
    z[6] = (x5 ushr 34) xor (x6 shl 30)
}

fun squareUnreduced(x: LongArray, zz: LongArray) {
    for (i in 0 until 6) {
        Interleave.expand64To128(x[i], zz, i shl 1)
    }
    zz[12] = Interleave.expand32to64(x[6].toInt()).toLong()
}

/** Folds the 13-word value [zz] down to seven words in [z]; the top word keeps 25 bits. */
fun reduce(zz: LongArray, z: LongArray) {
    // All of zz is read before z is written, so z may be zz.
    val z0 = zz[0]
    val z1 = zz[1]
    val z2 = zz[2]
    val z3 = zz[3]
    val z4 = zz[4]
    val z5 = zz[5]
    val z6 = zz[6]
    val z7 = zz[7]
    val z12 = zz[12]
    // Each word above bit 409 is folded back 409 and 322 bits lower. Words 11 and 12 land in words
    // 6 and 7 first, so t6 and t7 fold again.
    val t7 = z7 xor (z12 ushr 2)
    val z11 = zz[11]
    val t6 = z6 xor ((z12 ushr 25) xor (z12 shl 62)) xor (z11 ushr 2)
    val z10 = zz[10]
    val z9 = zz[9]
    val z8 = zz[8]
    // Bits 25 and up of word 6 sit at bit 409 or higher. They fold to bit 0 and, through shl 23,
    // to bit 87.
    val carry = t6 ushr 25
    z[0] = z0 xor (t7 shl 39) xor carry
    z[1] = (carry shl 23) xor (z1 xor (z8 shl 39) xor ((t7 ushr 25) xor (t7 shl 62)))
    z[2] = z2 xor (z9 shl 39) xor ((z8 ushr 25) xor (z8 shl 62)) xor (t7 ushr 2)
    z[3] = z3 xor (z10 shl 39) xor ((z9 ushr 25) xor (z9 shl 62)) xor (z8 ushr 2)
    z[4] = z4 xor (z11 shl 39) xor ((z10 ushr 25) xor (z10 shl 62)) xor (z9 ushr 2)
    z[5] = z5 xor (z12 shl 39) xor ((z11 ushr 25) xor (z11 shl 62)) xor (z10 ushr 2)
    z[6] = t6 and 0x1ffffffL
}

/** XORs the unreduced product of [x] and [y] into the first 13 words of [zz]. */
fun multiplyAddUnreduced(x: LongArray, y: LongArray, zz: LongArray) {
    val tt = LongArray(14)
    multiplyUnreduced(x, y, tt)
    for (i in 0 until 13) {
        zz[i] = zz[i] xor tt[i]
    }
}

fun multiply(x: LongArray, y: LongArray, z: LongArray) {
    val tt = LongArray(14)
    multiplyUnreduced(x, y, tt)
    reduce(tt, z)
}
