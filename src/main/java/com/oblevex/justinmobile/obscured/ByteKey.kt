/*
 * Wraps a byte array as a key whose equality and hash follow its contents, while its ordering
 * follows the big-endian unsigned number the bytes form.
 */
package com.oblevex.justinmobile.obscured

/**
 * A key for byte arrays.
 *
 */
class ByteKey(
    private val value: ByteArray
) : Comparable<ByteKey> {

    val bytes: ByteArray
        get() = value

    /**
     * Compares the numbers from ByteUtils.toLong, so [0x00,0x01] and [0x01] both give 1 and
     * compare as equal even though equals tells them apart.
     */
    override fun compareTo(other: ByteKey): Int {
        val v1 = ByteUtils.toLong(value)
        val v2 = ByteUtils.toLong(other.value)
        return when {
            v1 < v2 -> -1
            v1 > v2 -> 1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ByteKey) return false
        return value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        var result = 1
        value.forEach { result = 17 * result + it }
        return result
    }

    override fun toString(): String {
        return ByteUtils.toHex(value)
    }
}
