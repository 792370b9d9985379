@file:JvmName("ByteHexUtils")

package com.oblevex.justinmobile.obscured

import java.util.Locale

/**
 * Locale.ROOT keeps the casing independent of the device locale.
 */
fun ByteArray.toHexString(): String {
    return ByteUtils.instance.toHex(this).uppercase(Locale.ROOT)
}

/**
 * Example: [0, 0, 5, 1] gives [5, 1]. Empty or all-zero input gives [0], never an empty array.
 */
fun ByteArray.stripLeadingZeros(): ByteArray {
    var index = -1

    for (i in this.indices) {
        if (this[i] != 0.toByte()) {
            index = i
            break
        }
    }

    // If input is only composed of zeros, return just 0 as most important byte.
    if (index == -1) {
        return byteArrayOf(0)
    }

    return this.copyOfRange(index, this.size)
}
