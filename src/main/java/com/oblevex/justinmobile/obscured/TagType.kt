package com.oblevex.justinmobile.obscured

/**
 * Tag encoding: primitive or constructed.
 */
enum class TagType private constructor(val code: Byte) {

    /**
     * The code is the one-bit encoding flag, 0 for primitive and 1 for constructed.
     */
    Primitive(0x00.toByte()),
    Constructed(0x01.toByte())
}
