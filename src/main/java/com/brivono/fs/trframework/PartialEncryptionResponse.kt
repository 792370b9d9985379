/*
 * Handles the reply to the command that PrepareCompleteHandler sends. A nonzero status is passed
 * to the step callback. A reply shorter than 6 bytes fails with 39679 through toErrorCode.
 * Otherwise the counter is read at offset 2, turned into sessionData.key by TRDatabase.makeKPin,
 * and success is reported.
 */
package com.brivono.fs.trframework

class PartialEncryptionResponse(
    val outer: PrepareCompleteHandler
) : TRBrokerSession.ResponseCallback {
    override fun onResponse(status: Int, data: ByteArray?) {
        val handler = outer
        if (status != 0) {
            TRBrokerSession.notifyStep(status, handler.callback)
        } else {
            val session = handler.session
            var result: Int
            if (data == null || data.size < 6) {
                val uuid = TRBrokerSession.SERVICE_UUID
                result = session.toErrorCode(39679)
            } else {
                val version: ProtocolVersion = ProtocolVersion.PartiallyEncrypted
                val sessionData = session.sessionData
                // active is set only when the session's handle is PartiallyEncrypted; the counter
                // and key are stored in either case.
                if (version == sessionData.handle) {
                    sessionData.active = true
                }
                sessionData.counter = ByteCodec.readUnsignedInt(2, data)
                val db = TRDatabase.sharedInstance()
                val key = (db.makeKPin(sessionData.counter))
                sessionData.key = key
                result = session.toErrorCode(0)
            }
            TRBrokerSession.notifyStep(result, handler.callback)
        }
    }
}
