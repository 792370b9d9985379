package com.oblevex.justinmobile.sdk.common

/**
 * The generation of the lock technology the SDK scans for.
 */
enum class TechnologyVersion {
    V1,
    V2
}
