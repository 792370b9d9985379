package com.oblevex.justinmobile.sdk.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.oblevex.justinmobile.obscured.DeviceConnector
import com.oblevex.justinmobile.obscured.ElapsedTimer
import com.oblevex.justinmobile.obscured.ExecutionState
import com.oblevex.justinmobile.obscured.SessionKey
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * Opens locks over BLE: a run scans for the nearest lock, connects, presents the key the retriever
 * gives, and reports the lock's result (or the failure) to the callbacks on the main thread.
 */
class JustinBle @Throws(JustinException::class) constructor(context: Context) {
    private val connector = DeviceConnector(context.applicationContext)

    @Throws(JustinException::class)
    fun startUnlocking(
        unlockingParams: UnlockingParams,
        keyRetriever: IJustinBleDigitalKeyRetriever,
        callbacks: IJustinBleResultBaseCallbacks
    ) {
        connector.keyRetriever = keyRetriever
        connector.startProcessCallbacks = callbacks
        connector.handlerMainProcess = Handler(Looper.getMainLooper())
        connector.retryCount = 3
        ElapsedTimer.startTime = System.currentTimeMillis()
        ExecutionState.Tracker.set(SessionKey.BLE, true)
        connector.initializeBleServiceIfAbsent()
        connector.executeScanning(unlockingParams)
    }

    /**
     * Ends the run; nothing more is reported for it.
     */
    fun stopUnlocking() {
        connector.startProcessCallbacks = null
        connector.finishExecutionTasks()
    }
}
