/*
 * After the session prepares a command, a success sends it with a TRBrokerSessionLambda15
 * continuation. A failed preparation passes its code straight to next and skips the send.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.PrepareCommandDelegate

class TRBrokerSessionLambda14(
    private val session: TRBrokerSession,
    private val next: TRBrokerSessionLambda11
) : PrepareCommandDelegate {
    override fun onComplete(result: Int, command: ByteArrayWriter) {
        val s1 = this.next
        if (result != 0) {
            s1.onStepComplete(result)
        } else {
            this.session.send(command, TRBrokerSessionLambda15(this.session, s1))
        }
    }
}
