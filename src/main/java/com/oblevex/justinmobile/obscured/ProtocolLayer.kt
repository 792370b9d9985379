package com.oblevex.justinmobile.obscured

/**
 * A protocol layer turns one incoming packet into the reply packet.
 */
interface ProtocolLayer {
    fun processPacket(input: ByteArray): ByteArray
}
