/*
 * On connect timeout, sets connectTimedOut and queues a ServiceUuidCallback through runWhenReady.
 */
package com.brivono.fs.trframework

class ConnectionTimeoutDelegate(
    val session: TRBrokerSession
) : UUTimer.TimerDelegate {
    override fun onTimer() {
        val sessionRef = session
        sessionRef.connectTimedOut = true
        val callback = ServiceUuidCallback()
        sessionRef.runWhenReady(callback)
    }
}
