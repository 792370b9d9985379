package com.oblevex.justinmobile.sdk.ble

import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * Defines an interface for classes that retrieve a digital key.
 */
interface IJustinBleDigitalKeyRetriever {

    /**
     * Nested marker type with no members; it adds nothing to the retrieve contract.
     */
    class RetrieverMarker

    /**
     * Retrieves a digitalKey from the desired location.
     *
     * @return The digitalKey instance.
     */
    fun retrieve(): DigitalKey?
}
