package com.brivono.fs.trframework

import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OpenDeviceDelegate

import android.util.Log

import com.adyen.checkout.blik.`BlikView$$ExternalSyntheticLambda0`
import com.google.firebase.perf.transport.PendingPerfEvent
import com.google.firebase.perf.transport.TransportManager

/**
 * kind selects the branch. target and argument are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException.
 */
class DispatchRunnable(val kind: Int, val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                (target as TRFramework.DKPrimaryOpenDelegate).run {
                    val response = argument as DKPrimaryOpenResponse
                    val calledFrom = "DKFramework"

                    val delegate = (this as `BlikView$$ExternalSyntheticLambda0`).`f$0` as TRFramework.TRDeviceActionDelegate
                    val device = response.request.device
                    val success = response.error == null

                    val onityCallback = delegate as OpenDeviceDelegate
                    Log.d(calledFrom, "Open door finished, success: $success, error: ${OnityUtils.errToString(response.error)}")
                    // The key is only updated after a successful open, but the callback is
                    // notified either way.
                    if(success) {
                        OnityUtils.updateKey(true, TRSyncType.TRSyncTypeActivity, null)
                    }
                    OnityUtils.safeNotify(onityCallback.`val$delegate`, response.error)
                }
            }
            else -> {
                (target as TransportManager).run {
                    // Any kind other than 0 passes the pending event's metric builder and app
                    // state to the transport manager's syncLog.
                    val pendingEvent = argument as PendingPerfEvent
                    syncLog(pendingEvent.perfMetricBuilder, pendingEvent.appState)
                }
            }
        }
    }
}
