/*
 * Completes a primary open. On the broker result it stops metrics and BLE advertising, records
 * tracking, drops the session from the shared map and passes the outcome to
 * framework.openCompleted. brokerAction must be non-null throughout, because every access to it
 * uses !!.
 */
package com.brivono.fs.trframework

import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`

class OpenCompletionCallback(
    val framework: TRFramework,
    val session: DeviceSession,
    val request: DKPrimaryOpenRequest,
    openOperation: PrimaryOpenOperation,
    val delegate: TRFramework.DKPrimaryOpenDelegate,
    val openFlag: Boolean
) : TRBrokerSession.ResultDelegate {
    override fun onResult(rawError: Int) {
        session.brokerAction!!.metrics.endPolling()
        session.brokerAction!!.metrics.stopMetrics()

        try {
            val advertiser = framework.advertiser
            if (advertiser != null) {
                try {
                    advertiser.leAdvertiser?.stopAdvertisingSet(advertiser.advertisingSetCallback)
                }
                catch(ex: Exception) {
                    //Let this exception die.
                }
                val lambda = `FacebookSdk$$ExternalSyntheticLambda0`()
                ThreadUtil.runInBackground(`BleAdvertiser$$ExternalSyntheticLambda0`("", lambda))
            }
        }
        catch(ex: Exception) {
            //Let this exception die.
        }

        // A raw code of 0 gives a null error. Any other code becomes a TRError, and the raw value
        // is still stored as resultCode.
        val e = if(rawError != 0) TRError.fromErrorCode(rawError) else null
        session.brokerAction!!.resultCode = rawError
        val tracking = TRDatabase.sharedInstance().addTrackingFromBrokerAction(session.brokerAction!!)
        if (tracking != null) {
            session.brokerAction!!.tracking = DKTracking(tracking)
        }
        // Removes the entry keyed by the session's timestamp string while holding the map's lock.
        synchronized(DeviceSession.sessions) { DeviceSession.sessions.remove("${session.timestamp}") }
        request.device.brokerAction = session.brokerAction
        request.device.lastActionTime = System.currentTimeMillis()
        session.brokerAction!!.resultData?.let { ResultDataStore.save(it) }
        framework.openCompleted(request, delegate, e, request.device, session.brokerAction!!.tracking, session.brokerAction!!.openResult, openFlag)
        // pendingRequest is cleared only after openCompleted returns.
        framework.pendingRequest = null
    }
}
