/*
 * Wraps HexCodec; isHexString accepts one-character strings such as "A", which hexToBytes rejects
 * as odd.
 */
package com.oblevex.justinmobile.obscured

fun String.isHexString(): Boolean = try {
    if (length <= 2) HexCodec.hexToByte(this) else HexCodec.hexToBytes(this)
    true
} catch (ex: Exception) {
    false
}

fun String.hexToBytes(): ByteArray {
    return HexCodec.hexToBytes(this)
}
