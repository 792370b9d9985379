/*
 * A ready callback queued by ConnectionTimeoutDelegate through runWhenReady.
 */
package com.brivono.fs.trframework

class ServiceUuidCallback : TRBrokerSession.ReadyCallback {
    override fun onReady() {
        val uuid = TRBrokerSession.SERVICE_UUID
    }
}
