/*
 * Builds a new array one longer than data, with b at index 0 followed by all of data's bytes.
 */
package com.oblevex.justinmobile.obscured

fun prependByte(b: Byte, data: ByteArray): ByteArray {
    val size = data.size
    val result = ByteArray(size + 1)
    System.arraycopy(data, 0, result, 1, size)
    result[0] = b
    return result
}

fun ByteArray.prependByte(b: Byte): ByteArray = prependByte(b, this)
