/*
 * Bridges command preparation and sending: a failed preparation reports its status, and a
 * successful one sends the writer with PartialEncryptionResponse as the reply handler.
 */
package com.brivono.fs.trframework

class PrepareCompleteHandler(
    val session: TRBrokerSession,
    val callback: TRBrokerSession.StepCallback
) : TRBrokerSession.PrepareCommandDelegate {
    override fun onComplete(status: Int, writer: ByteArrayWriter) {
        if (status != 0) {
            TRBrokerSession.notifyStep(status, callback)
        } else {
            val response = PartialEncryptionResponse(this)
            session.sendCommand(writer, response)
        }
    }
}
