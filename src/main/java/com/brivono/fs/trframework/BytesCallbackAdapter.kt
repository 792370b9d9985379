/*
 * Turns received bytes into a key request. It clones the session key into a new KeyRequest tied to
 * the session's broker action, runs the bytes through it, and reports the resulting code to the
 * framework. Missing session state or empty input ends in an error report instead.
 */
package com.brivono.fs.trframework

class BytesCallbackAdapter(val holder: KeyCallbackHolder) : BytesCallback {
    override fun onDataReceived(bs: ByteArray?) {
        val fw = holder.framework
        val s = holder.session
        // The key and the broker action are both dereferenced with !! below, so if either is null
        // the method stops here after reporting code 39679.
        if(s.key == null || s.brokerAction == null) {
            fw.reportError(39679)
            return
        }
        val r = KeyRequest(s.brokerAction!!.brokerContext)
        // Copy every field of the session key into the request's key
        val source = s.key!!
        r.key.version = source.version
        r.key.messageId = source.messageId
        r.key.sessionId = source.sessionId
        r.key.deviceId = source.deviceId
        r.key.deviceSerial = source.deviceSerial
        r.key.userId = source.userId
        r.key.keyId = source.keyId
        r.key.config = source.config
        r.key.requestTime = source.requestTime
        r.key.responseTime = source.responseTime
        r.key.nonce = source.nonce
        r.key.payload = source.payload
        r.key.signature = source.signature
        r.key.counter = source.counter
        r.key.flags = source.flags
        r.key.status = source.status
        r.key.errorCode = source.errorCode
        r.key.siteId = source.siteId
        r.key.lockId = source.lockId
        r.key.accessLevel = source.accessLevel
        r.key.credential = source.credential
        r.key.startTime = source.startTime
        r.key.endTime = source.endTime
        r.key.options = source.options
        r.key.extras = source.extras
        r.key.checksum = source.checksum
        r.key.metadata = source.metadata
        r.keyboxSession = s.brokerAction
        // This replaces the config copied above, so the request always carries the
        // ObtainKeyExecute config.
        r.key.config = KeyConfig(ErrorCode.ObtainKeyExecute)
        s.brokerAction!!.metrics.timestamp++

        val responseDelegate = TRBrokerSession.BrokerMessageResponseDelegate { code, bytes ->
            val mless = bytes as? ByteArray
            // The response value is read only on code 0 with at least four bytes, enough for one
            // int. Every code is reported, whether it signals success or not.
            if(code == 0 && mless != null && mless.size >= 4) {
                s.brokerAction!!.responseValue = ByteUtils.readInt(0, mless)
            }
            fw.reportError(code)
        }
        // Null or empty input skips execute and sends code 39426 straight to the response
        // delegate, which reports it.
        if(bs == null || bs.size < 1) {
            TRBrokerSession.notifyDelegate(responseDelegate, 39426, bs)
            return
        }
        r.execute(bs, DecryptedResponseParser(r, responseDelegate))
    }
}
