/*
 * Wraps a device-error handler as a session response callback: when a response arrives, it reports
 * the device and error captured at construction to that handler. The response's own error and
 * status are ignored.
 */
package com.brivono.fs.trframework

import com.brivono.fs.trframework.TRBrokerSession.DeviceCallback
import com.brivono.fs.trframework.TRBrokerSession.ResponseCallback

class DeviceErrorResponseCallback(
    callback: TRFramework.ScanResultHandler.DeviceErrorHandler?,
    private val device: TRDevice,
    private val error: TRError
) : ResponseCallback {
    /**
     * Stored as a DeviceCallback, but onResponse casts it back, so it must actually be a
     * DeviceErrorHandler.
     */
    private val callback: DeviceCallback?

    init {
        this.callback = callback
    }

    override fun onResponse(e: TRError?, status: DeviceStatus?) {
        if (this.callback != null) {
            // Nothing happens without a handler, and any exception the handler throws is caught
            // and dropped here.
            try {
                (this.callback as TRFramework.ScanResultHandler.DeviceErrorHandler).onDeviceError(this.device, this.error)
            } catch (e2: Exception) {
            }
        }
    }
}
