package com.oblevex.justinmobile.obscured

/**
 * Reads all the TLVs of a buffer.
 */
internal object TlvParser {
    fun parse(bytes: ByteArray): List<Tlv> = AuditEncoder.decode(0, -1, bytes)
}

internal fun ByteArray.toTlvs(): List<Tlv> = TlvParser.parse(this)
