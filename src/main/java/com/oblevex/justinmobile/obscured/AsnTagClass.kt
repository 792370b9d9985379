/*
 * Lists the four ASN.1 tag classes with their two-bit class values.
 */
package com.oblevex.justinmobile.obscured

/**
 * Enumerator of tag classes.
 */
internal enum class AsnTagClass(
    val bits: Byte,
) {
    Universal(0b00),
    Application(0b01),
    ContextSpecific(0b10),
    Private(0b11),
}
