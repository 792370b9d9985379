package com.oblevex.justinmobile.sdk.common

/**
 * The result codes a lock reports for an operation, by group: 2 the lock accepted the key (it
 * opened), 3 it rejected it, the other codes from 0x01 to 0x0F the operation failed (ErrorMapper
 * names them), and anything else, no result at all, is unknown.
 */
object OpResult {

    enum class Group {
        ACCEPTED,
        REJECTED,
        ERROR,
        UNKNOWN_RESULT
    }

    @JvmStatic
    fun getGroup(opResult: Int): Group = when (opResult) {
        0x02 -> Group.ACCEPTED
        0x03 -> Group.REJECTED
        in 0x01..0x0F -> Group.ERROR
        else -> Group.UNKNOWN_RESULT
    }
}
