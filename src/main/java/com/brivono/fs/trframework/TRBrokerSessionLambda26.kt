/*
 * Starts the obtain-key stage: marks the status as ObtainKey and its key stage as active, builds a
 * request, turns off retries and sends it through TRBrokerSessionLambda7, which wraps a
 * TRBrokerSessionLambda43.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.SessionAction

class TRBrokerSessionLambda26 : SessionAction {
    override fun onSession(session: TRBrokerSession) {
        val deviceStatus = session.deviceStatus
        // deviceStatus!! throws if the session has no status yet.
        deviceStatus!!.state = BrokerActionType.ObtainKey
        val dkSessionMetrics = deviceStatus.metrics
        dkSessionMetrics.keyStage.setActive(true)
        val callback = TRBrokerSessionLambda43(session)
        val command = session.buildRequest()
        // Retries are turned off before send is called.
        session.retryEnabled = false
        session.send(command, TRBrokerSessionLambda7(session, callback))
    }
}
