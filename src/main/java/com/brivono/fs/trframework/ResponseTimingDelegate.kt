package com.brivono.fs.trframework

/**
 * Ends the timing of the command a reply answers, then hands the reply to its delegate.
 */
class ResponseTimingDelegate(
    private val session: TRBrokerSession,
    private val delegate: TRBrokerSession.BrokerMessageResponseDelegate
) : TRBrokerSession.BrokerMessageResponseDelegate {
    override fun onComplete(errorCode: Int, parsedMessage: Any?) {
        val times = session.deviceStatus.metrics.brokerCommandTimes
        if (times.isNotEmpty()) {
            times[times.size - 1].markEnd(true)
        }
        TRBrokerSession.respond(delegate, errorCode, parsedMessage)
    }
}
