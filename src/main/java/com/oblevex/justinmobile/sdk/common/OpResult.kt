package com.oblevex.justinmobile.sdk.common

/**
 * The result codes a lock reports for an operation, by group: 0x10 to 0x1F the lock accepted the
 * key (it opened), 0x20 to 0x3F it rejected it, 0x01 to 0x0F the operation failed, and anything
 * else, no result at all, is unknown.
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
        in 0x10..0x1F -> Group.ACCEPTED
        in 0x20..0x3F -> Group.REJECTED
        in 0x01..0x0F -> Group.ERROR
        else -> Group.UNKNOWN_RESULT
    }
}
