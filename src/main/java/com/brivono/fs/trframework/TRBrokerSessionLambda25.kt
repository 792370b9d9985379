/*
 * After command preparation, a success sends the command with a TRBrokerSessionLambda36
 * continuation wrapping next. A failure relays its code to next through notifyStep without
 * sending.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.PrepareCommandDelegate
import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda25(private val session: TRBrokerSession, private val next: StepCallback) :
    PrepareCommandDelegate {
    override fun onComplete(result: Int, command: ByteArrayWriter) {
        if (result != 0) {
            TRBrokerSession.notifyStep(result, this.next)
        } else {
            this.session.send(command, TRBrokerSessionLambda36(this.session, this.next))
        }
    }
}
