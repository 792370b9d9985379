/*
 * Forwards a session response to the scan handler, together with the connection's device. It
 * passes the status's tracking and items, both of which are null when the status is null.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.ResponseCallback
import com.brivono.fs.trframework.TRBrokerSession.ScanCallback

class ScanResultResponseCallback(handler: TRFramework.ScanResultHandler, private val connection: ConnectionParams) : ResponseCallback {
    private val scanCallback: ScanCallback

    init {
        this.scanCallback = handler
    }

    override fun onResponse(e: TRError?, status: DeviceStatus?) {
        val tracking: DKTracking? = status?.tracking
        val list: ArrayList<*>? = status?.items
        val device: TRDevice = this.connection.device
        // An exception from the handler is caught, and its stack trace is printed while holding
        // the FrameworkLog class lock, so it does not leave onResponse.
        try {
            this.scanCallback.onScanResult(device, e, tracking, list)
        } catch (e3: Exception) {
            synchronized(FrameworkLog::class.java) {
                e3.printStackTrace()
            }
        }
    }
}
