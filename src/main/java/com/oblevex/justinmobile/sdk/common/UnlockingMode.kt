/*
 * Two unlocking modes, each carrying a byte code: standard is 0x00, office is 0x01.
 */
package com.oblevex.justinmobile.sdk.common

enum class UnlockingMode(val type: Byte) {
    STANDARD_MODE(0x00),
    OFFICE_MODE(0x01);

    companion object
}
