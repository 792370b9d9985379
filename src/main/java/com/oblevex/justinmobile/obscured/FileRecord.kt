/*
 * Holds one file entry as an identifier, raw bytes, an optional list of access conditions and a
 * secured flag, with value equality and hashing over all four.
 */
package com.oblevex.justinmobile.obscured

import java.util.Arrays
import java.util.HashSet

class FileRecord(val identifier: ByteKey, var rawData: ByteArray, accessConditions: List<AccessCondition>?, val secured: Boolean) {
    val accessConditions: List<AccessCondition>? = accessConditions

    /**
     * Each condition is a distinct single bit, so several can be combined into one byte with
     * bitwise or.
     */
    enum class AccessCondition constructor(val bitmask: Byte) {
        WRITE_WITHOUT_SECURITY(0x20.toByte()),
        READ_WITHOUT_SECURITY(0x10.toByte()),
        WRITABLE(0x08.toByte()),
        READABLE(0x04.toByte()),
        REMOVE_IF_ABSENT(0x02.toByte()),
        OVERWRITE_IF_PRESENT(0x01.toByte())
    }


    val rawDataHex: String
        get() = ByteUtils.toHex(rawData)

    /**
     * Conditions are compared as sets, so order and duplicates are ignored: [READABLE, WRITABLE]
     * equals [WRITABLE, READABLE, READABLE], while a null list never equals an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is FileRecord) {
            return false
        }
        val fr = other as FileRecord?

        return if (identifier != fr!!.identifier) {
            false
        } else if (!rawData.contentEquals(fr.rawData)) {
            false
        } else if (accessConditions == null && fr.accessConditions != null ||
                accessConditions != null && fr.accessConditions == null) {
            false
        } else if (accessConditions != null && fr.accessConditions != null &&
                HashSet(accessConditions) != HashSet(fr.accessConditions)) {
            false
        } else {
            this.secured == fr.secured
        }

    }


    /**
     * Mirrors equals by hashing bytes by content and conditions as a set, so equal records hash
     * alike; null conditions add 0.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = result * 31 + Arrays.hashCode(rawData)
        result = result * 31 + if (accessConditions == null) 0 else HashSet(accessConditions).hashCode()
        result = result * 31 + java.lang.Boolean.hashCode(secured)
        return result
    }

    override fun toString(): String {
        // Prints the identifier, a dash and the hex bytes, then each condition name in
        // parentheses, such as " (READABLE) (WRITABLE)".
        val builder = StringBuilder(identifier.toString() + "-" + ByteUtils.toHex(rawData))
        for (ac in accessConditions.orEmpty()) {
            builder.append(" (").append(ac.name).append(")")
        }
        return builder.toString()
    }

}
