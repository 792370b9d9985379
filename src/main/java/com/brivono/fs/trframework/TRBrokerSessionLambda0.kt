/*
 * Step continuation: after a zero result, it sends an ObtainKeyAuthorize command carrying the
 * first key-list entry and hands the send's outcome to next. A nonzero result goes to handleError,
 * and next is not called.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda0(private val session: TRBrokerSession, private val next: StepCallback) : StepCallback {
    override fun onStepComplete(result: Int) {
        if (result != 0) {
            this.session.handleError(result)
            return
        }
        val command: ByteArrayWriter = ByteArrayWriter(MessageType.ObtainKeyAuthorize)
        // Throws if the key list is empty or its first entry is not a ByteArray.
        command.writeBytes(this.session.params.keyList.get(0) as ByteArray)
        this.session.send(command, this.next)
    }
}
