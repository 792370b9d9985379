/*
 * Optional installation and unit identifiers for a key retrieval; both default to null.
 */
package com.oblevex.justinmobile.sdk.common

data class DigitalKeyRetrieveParams(
    val installationId: String? = null,
    val unitId: String? = null,
)
