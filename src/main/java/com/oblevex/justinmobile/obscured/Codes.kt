/*
 * Holds shared one-byte arrays named by their values; each is a single mutable instance, so
 * callers must not write into them.
 */
package com.oblevex.justinmobile.obscured

object Codes {
    val instance: Codes
        get() = this
    val codeZero = byteArrayOf(0x00)
    val codeOne = byteArrayOf(0x01)
    val codeTwo = byteArrayOf(0x02)
    val codeThree = byteArrayOf(0x03)
    val codeTen = byteArrayOf(0x0A)
    val codeEleven = byteArrayOf(0x0B)
    val codeSixteen = byteArrayOf(0x10)
}
