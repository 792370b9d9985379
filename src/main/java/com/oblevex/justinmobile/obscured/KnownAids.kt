/*
 * Keeps a fixed list of three byte sequences and tests whether given bytes match one of them.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

object KnownAids {

    val log = LoggerFactory.getLogger(KnownAids::class.java)

    val knownAids = listOf(
            Codes.codeTen,
            Codes.codeEleven,
            Codes.codeSixteen)

    /**
     * Wraps containsAid as a function so a ByteKey can be checked by its bytes.
     */
    class KnownAidPredicate : (ByteKey) -> Boolean {
        override fun invoke(input: ByteKey): Boolean = KnownAids.containsAid(input.bytes)
    }

    /**
     * Compares array contents, since plain equality on arrays compares identity, and returns on
     * the first match.
     */
    @JvmStatic
    fun containsAid(bytes: ByteArray): Boolean {
        knownAids.forEach { aid ->
            if (aid.contentEquals(bytes)) {
                return true
            }
        }

        return false
    }
}
