package com.oblevex.justinmobile.obscured

/**
 * How installation data is laid out: one 8-byte installation id, TLVs with the installation id
 * under tag 1 and the unit id under tag 2, the same with tags 0 and 1, or nothing.
 */
enum class InstallationVersion {
    SINGLE_BYTE,
    TYPE_LENGTH_VALUE,
    NONE,
    TYPE_LENGTH_VALUE_ZERO_INDEXED
}
