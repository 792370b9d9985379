package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * A process that presents a key to the connected lock.
 */
interface ProcessContract {
    fun start(digitalKey: DigitalKey)
}
