/*
 * Runs one of three actions chosen by classId, casting receiver to the type that branch expects. A
 * receiver of the wrong type throws ClassCastException when run() executes, not when the runnable
 * is constructed.
 */
package analytics.store

import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment
import android.os.RemoteException
import android.util.Log
import androidx.room.MultiInstanceInvalidationClient

class StoreRunnable(val receiver : Any, val classId: Int) : Runnable {
    override fun run() {
        // Any classId other than 0 or 1 falls to the Room client branch.
        when(classId) {
            0 ->{
                val store = receiver as CentralBleController
                CentralBleController.runScheduled(store)
            }
            1 ->{
                val store = receiver as ShareBookingFragment
                // Re-enables the fragment's country code view.
                store.binding.countryCodeTopView.isEnabled = true
            }
            else ->{
                val store = receiver as MultiInstanceInvalidationClient
                try {
                    // Callback registration reduced to a plain access of the client
                    store.javaClass
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
        }
    }
}
