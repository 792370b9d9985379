package com.brivono.fs.trframework

/**
 * target is a TRBrokerSession for onTimer.
 */
class MissingPacketTimerDelegate(private val target: Any) : UUTimer.TimerDelegate {
    override fun onTimer() {
        (this.target as TRBrokerSession).refreshPending()
    }
}
