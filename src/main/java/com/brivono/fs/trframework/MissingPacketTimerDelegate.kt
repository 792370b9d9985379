/*
 * Timer delegate that asks the session to refresh its pending work when the timer fires.
 */
package com.brivono.fs.trframework

class MissingPacketTimerDelegate(private val session: TRBrokerSession) : UUTimer.TimerDelegate {
    override fun onTimer() {
        this.session.refreshPending()
    }
}
