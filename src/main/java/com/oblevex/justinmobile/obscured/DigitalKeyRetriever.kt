package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * Interface to retrieve the digital key
 */
interface DigitalKeyRetriever {

    /**
     * Retrieve the digital key
     *
     *  @param params the key retrieval parameters, see [DigitalKeyRetrieveParams]
     *  @return a [DigitalKey] instance
     */
    fun retrieve(params: DigitalKeyRetrieveParams): DigitalKey?
}
