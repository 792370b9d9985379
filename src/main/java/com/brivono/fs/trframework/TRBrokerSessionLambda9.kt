/*
 * A step callback that reports a failing status through reportFailure and, on success, queues
 * TRBrokerSessionLambda14, wrapping a TRBrokerSessionLambda11, through runWhenReady.
 */
package com.brivono.fs.trframework

class TRBrokerSessionLambda9(
    val f0: TRBrokerSession
) : TRBrokerSession.StepCallback {
    override fun onStepComplete(status: Int) {
        val session = f0
        if (status != 0) {
            session.reportFailure(status)
        } else {
            val lambda = TRBrokerSessionLambda11(session)
            val next = TRBrokerSessionLambda14(
                session, lambda
            )
            session.runWhenReady(next)
        }
    }
}
