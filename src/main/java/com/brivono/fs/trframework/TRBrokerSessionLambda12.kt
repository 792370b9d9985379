/*
 * Step continuation: on a zero result, asks the session to proceed with the
 * TRBrokerSessionLambda10 it holds; a nonzero result goes to handleError.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda12(
    private val session: TRBrokerSession,
    private val next: TRBrokerSessionLambda10
) : StepCallback {
    override fun onStepComplete(result: Int) {
        if (result != 0) {
            this.session.handleError(result)
        } else {
            this.session.proceed(this.next)
        }
    }
}
