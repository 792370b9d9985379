/*
 * Internal implementation of the DigitalKeyRetriever contract whose retrieve ignores its
 * parameters and throws NullPointerException on every call, so it never returns a key, not even
 * null.
 */
package com.oblevex.justinmobile.sdk.hce

import com.oblevex.justinmobile.obscured.DigitalKeyRetriever
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.model.DigitalKey

internal class InternalDigitalKeyRetriever : DigitalKeyRetriever {

    override fun retrieve(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKey? {
        throw NullPointerException()
    }
}
