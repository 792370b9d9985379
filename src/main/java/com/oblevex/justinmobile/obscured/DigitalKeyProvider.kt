package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * This type can provide a [DigitalKey].
 */
interface DigitalKeyProvider {

    /**
     * Will return a DigitalKey provided by a source
     */
    fun getDigitalKey(): DigitalKey?

    /**
     * Will provide a [DigitalKey] for the given key bytes
     * @param targetKey the key bytes
     * @return the candidate key and a boolean flag
     */
    fun matchKey(targetKey: ByteArray): Pair<DigitalKey?, Boolean>
}
