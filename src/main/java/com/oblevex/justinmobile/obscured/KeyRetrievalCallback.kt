/*
 * Declares how a key is supplied on request and how an operation's result, or an error with the
 * key in use, is reported back.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey

interface KeyRetrievalCallback {
    /**
     * A null return means no key; the connection flow then fails with code 402.
     */
    fun retrieveKey(params: DigitalKeyRetrieveParams): DigitalKey?
    fun onResult(opResultReport: OpResultReport)
    fun onError(justinException: JustinException, digitalKey: DigitalKey?)

    class Holder
}
