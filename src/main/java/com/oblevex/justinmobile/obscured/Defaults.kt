package com.oblevex.justinmobile.obscured

/**
 * Both members are const, so their values are inlined into callers at compile time.
 */
object Defaults {
    /** Default empty string */
    const val emptyString = ""

    const val defaultValue = 23
}
