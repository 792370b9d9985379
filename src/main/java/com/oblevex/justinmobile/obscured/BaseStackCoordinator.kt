/*
 * Holds the state that each BLE process coordinator shares: the app context, the BLE service, the
 * scan and connect flags, the broadcast receiver, a write-pending flag that starts true, and the
 * current digital key. Subclasses register the receiver themselves. The base reset clears both
 * flags and unregisters the receiver.
 */
package com.oblevex.justinmobile.obscured

import android.content.BroadcastReceiver
import android.content.Context
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.model.DigitalKey

internal abstract class BaseStackCoordinator(protected val context: Context,
                                             protected val bleService: JustinBleService,
                                             protected val processStatus: ScanFlags
) : ProcessContract {

    var receiver: BroadcastReceiver? = null
    @JvmField
    var writePending = true
    @JvmField
    var digitalKey: DigitalKey? = null

    fun setWritePending(pending: Boolean) {
        writePending = pending
    }

    fun getWritePending(): Boolean = writePending

    fun isWritePending(): Boolean = writePending

    open fun getDigitalKey(): DigitalKey? = digitalKey

    fun setDigitalKey(key: DigitalKey?) {
        digitalKey = key
    }

    /**
     * Any exception from unregistering, such as for a receiver that is not registered, is
     * swallowed, so callers can unregister repeatedly.
     */
    protected fun unregisterGattReceiver() {
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
            //Ignore
        }
    }

    open fun reset() {
        processStatus.setConnectActive(false)
        processStatus.setScanActive(false)
        unregisterGattReceiver()
    }
}
