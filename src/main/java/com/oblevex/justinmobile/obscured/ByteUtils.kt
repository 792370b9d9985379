/*
 * Provides stateless byte array helpers for hex text, joining, OR-ing, rotating and numeric
 * conversion; bitwiseOr and rotateRight return null for unusable input rather than throwing.
 */
package com.oblevex.justinmobile.obscured

import kotlin.experimental.or

object ByteUtils {

    val instance: ByteUtils
        get() = this

    /**
     * Masks each byte with 0xFF so negative bytes print as two digits, e.g. -1 gives FF.
     */
    fun toHex(data: ByteArray): String {
        return data.joinToString("") { it.toInt().and(0xFF).run { "%02X".format(this) } }
    }

    fun concat(a: ByteArray, b: ByteArray?): ByteArray {
        if (b == null) {
            return a.copyOf()
        }

        val aLen = a.size
        val bLen = b.size
        val c = a.copyOf(aLen + bLen)
        System.arraycopy(b, 0, c, aLen, bLen)
        return c
    }

    fun bitwiseOr(data: ByteArray, that: ByteArray): ByteArray? {
        if (data.size != that.size) {
            return null
        }

        return data.mapIndexed { index, element -> element.or(that[index]) }.toByteArray()
    }

    /**
     * Moves the last byte to the front, e.g. [1,2,3] becomes [3,1,2]; a one-byte input is returned
     * as is, not copied.
     */
    fun rotateRight(arr: ByteArray): ByteArray? {
        if (arr.isEmpty()) {
            return null
        }

        if (arr.size == 1) {
            return arr
        }

        val result = ByteArray(arr.size)
        val savedLast = arr[arr.size - 1]
        System.arraycopy(arr, 0, result, 1, arr.size - 1)
        result[0] = savedLast
        return result
    }

    /**
     * Reads the bytes as big-endian and unsigned, e.g. [0x01,0x02] gives 258; past eight bytes,
     * the leading bytes are shifted out.
     */
    fun toLong(byteArray: ByteArray): Long {
        var value = 0L
        for (x in byteArray) {
            value = value shl 8
            value += x.toLong() and 0xFF
        }
        return value
    }
}
