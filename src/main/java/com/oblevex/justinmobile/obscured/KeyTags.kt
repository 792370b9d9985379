package com.oblevex.justinmobile.obscured

/**
 * Key tags the SDK adds to a key itself.
 */
internal object KeyTags {
    /**
     * A readable record holding the unlocking mode's type byte.
     */
    val OFFICE_MODE_KEY_TAG = byteArrayOf(0x0C)
}
