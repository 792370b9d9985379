package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda21(
    private val session: TRBrokerSession,
    private val request: DKOperationRequest
) : StepCallback {
    /**
     * On success, the remaining steps run with a callback that checks this request for backreads.
     */
    override fun onStepComplete(result: Int) {
        if (result != 0) {
            this.session.handleError(result)
        } else {
            this.session.runSteps(TRBrokerSessionLambda23(this.session, this.request))
        }
    }
}
