package com.oblevex.justinmobile.sdk.model

import com.oblevex.justinmobile.sdk.common.OpResult

/**
 * Data class to hold the result of a JUSTIN operation.
 *
 * @property opResult Mandatory result of the operation represented as an Int.
 * @property auditTrailEvents Optional audit trail events.
 */
data class JustinResult(
    val opResult: Int,
    val auditTrailEvents: String?,
) {
    /**
     * Adds the group from OpResult.getGroup, which the generated data-class toString would not
     * show.
     */
    override fun toString(): String = "JustinResult(opResult=$opResult, group=${OpResult.getGroup(opResult)}, auditTrailEvents=$auditTrailEvents)"
}
