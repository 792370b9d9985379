/*
 * Works out a StackType from an ISO-7816-4 SELECT by AID command. parseSelectAid checks the header
 * and length, then matches the packet's last two bytes against each known type's hex value.
 * detectStackVersion is the entry point: if a check throws, it logs the error and returns
 * STACK_UNKNOWN.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.obscured.StackType.STACK_0100
import com.oblevex.justinmobile.obscured.StackType.STACK_0200
import com.oblevex.justinmobile.obscured.StackType.STACK_UNKNOWN
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

internal class StackVersionDetector {

    private val selectIns: Byte = 0xa4.toByte()
    private val logger: StackLogger = LoggerFactory.getLogger(StackVersionDetector::class.java)

    /**
     * Never throws: any parsing exception is logged and mapped to STACK_UNKNOWN, the same result a
     * well-formed packet with unmatched bytes gets.
     */
    fun detectStackVersion(input: ByteArray): StackType = try {
        parseSelectAid(input)
    } catch (ex: Exception) {
        logger.error("Error determining stack version: ${ex.localizedMessage}")
        STACK_UNKNOWN
    }

    //region private functions

    private fun parseSelectAid(packet: ByteArray): StackType = when {
        // Bytes 0 to 4 are CLA, INS, P1, P2 and Lc; the size check comes first so the indexed
        // reads below stay in range.
        packet.size < 5 -> throw RuntimeException("Invalid ISO-7816-4 packet length")
        packet[0] != 0x00.toByte() -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet")
        packet[1] != selectIns -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet")
        packet[2] != 0x04.toByte() -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID P1 byte")
        packet[3] != 0x00.toByte() -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID P2 byte")
        // Lc is read unsigned, so 0x80 means 128 rather than a negative number; an Lc of 0 is
        // rejected.
        packet[4].toInt() and 0xFF < 1 -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID Lc byte")
        // The packet must end right after the Lc data bytes, e.g. an Lc of 0x03 requires a size of
        // 8.
        packet.size != 5 + (packet[4].toInt() and 0xFF) -> throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet length")
        else -> {
            val statusBytes = packet.copyOfRange(packet.size - 2, packet.size)
            when {
                statusBytes.contentEquals(STACK_0100.value.hexToBytes()) -> {
                    logger.debug("Select stack version is 0100")
                    STACK_0100
                }
                statusBytes.contentEquals(STACK_0200.value.hexToBytes()) -> {
                    logger.debug("Select stack version is 0200")
                    STACK_0200
                }
                else -> {
                    logger.error("Unknown stack version announced: " + ByteUtils.toHex(statusBytes))
                    STACK_UNKNOWN
                }
            }
        }
    }

    //endregion
}
