/*
 * Passes a response's status on to a step callback and ignores the response data.
 */
package com.brivono.fs.trframework

class ResponseForwarder(
    val callback: TRBrokerSession.StepCallback
) : TRBrokerSession.ResponseCallback {
    override fun onResponse(status: Int, data: ByteArray?) {
        val stepCallback = callback
        TRBrokerSession.notifyStep(status, stepCallback)
    }
}
