package com.oblevex.justinmobile.obscured

import java.nio.ByteBuffer

fun Long.toBytes(): ByteArray {
    // ByteBuffer defaults to big-endian: 1L becomes seven zero bytes then 0x01.
    val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
    buffer.putLong(this)
    return buffer.array()
}

/**
 * Big-endian and unsigned per byte, as ByteUtils.toLong.
 */
fun ByteArray.toLong(): Long = ByteUtils.toLong(this)
