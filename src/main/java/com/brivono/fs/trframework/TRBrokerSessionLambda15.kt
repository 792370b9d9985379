/*
 * Send continuation: on success, copies the params' broker time into the device status, then
 * relays the result to next in either case.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda15(private val session: TRBrokerSession, private val next: StepCallback) : StepCallback {
    override fun onStepComplete(result: Int) {
        if (result == 0) {
            // deviceStatus!! throws if the session has no status at this point.
            this.session.deviceStatus!!.brokerTime = this.session.params.brokerTime
        }
        TRBrokerSession.notifyStep(result, this.next)
    }
}
