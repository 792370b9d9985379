/*
 * When a session becomes available, schedules a retry on the scanner for the session captured at
 * construction, then runs the connection's operation request on the session passed in.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.SessionCallback

class TRBrokerSessionLambda17(
    private val scanner: TRDeviceScanner,
    private val capturedSession: TRBrokerSession,
    private val params: ConnectionParams
) : SessionCallback {
    override fun onSession(session: TRBrokerSession) {
        // The retry is scheduled before execute is called.
        this.scanner.scheduleSessionRetry(this.capturedSession)
        session.execute(this.params.operationRequest)
    }
}
