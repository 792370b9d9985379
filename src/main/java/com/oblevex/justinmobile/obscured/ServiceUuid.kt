/*
 * Holds serviceUuid as the bytes parsed from the hex string once its dashes are removed.
 */
package com.oblevex.justinmobile.obscured

object ServiceUuid {

    val instance: ServiceUuid
        get() = this

    // Service UUID
    val serviceUuid =
        "B6E60001-E2E3-BC82-4C72-929D0D29CA17".replace("-", "").hexToBytes()
}
