package com.oblevex.justinmobile.obscured

/**
 * Whether a lock accepts keys from afar or only from near by.
 */
enum class Proximity {
    NEAR,
    REMOTE
}
