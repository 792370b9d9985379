/*
 * Ends an auto sync: it runs the Bluetooth state check on the result, then, unless a sync is still
 * active, locally broadcasts the error and trigger source.
 */
package com.brivono.fs.trframework

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AutoSyncStatusDelegate(private val framework: TRFramework, private val triggeredFrom: String) : TRFramework.TRErrorDelegate {
    override fun onComplete(error: TRError?) {
        BluetoothStateChecker.checkBluetoothState(error)

        //TRFrameworkErrorSyncActive means a sync is still in progress; no status is broadcast then.
        if (error !== null && error.frameworkError == TRFrameworkError.TRFrameworkErrorSyncActive) {
            return
        }

        val intent = Intent("trframework.AutoSyncStatus")
        intent.putExtra("AutoSyncError", error)
        intent.putExtra("AutoSyncTriggeredFrom", triggeredFrom)
        // The local broadcast stays inside this app's process, so only receivers registered in the
        // app for the action above get it.
        LocalBroadcastManager.getInstance(framework.context).sendBroadcast(intent)
    }
}
