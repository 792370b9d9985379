package com.oblevex.justinmobile.obscured

/**
 * The kinds of session the SDK runs, one of each at a time.
 */
enum class SessionKey {
    BLE,
    HCE
}
