package com.oblevex.justinmobile.obscured

/**
 * One [length][type][data] structure of an advertisement.
 */
internal class ServiceData(val type: Int, val data: ByteArray) {
    override fun toString(): String = "0x%02X=%s".format(type, ByteUtils.toHex(data))
}
