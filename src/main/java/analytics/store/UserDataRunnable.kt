package analytics.store

import com.facebook.appevents.UserDataStore
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class UserDataRunnable(val classId: Int, val receiver : Any, val argument : Any) : Runnable {
    override fun run() {
        when(classId) {
            0 ->{
                val store = receiver as CentralBleController
                val loc = argument as Function0<*>
                CentralBleController.runWithCallback(store, loc)
            }
            else ->{
                val store = receiver as String
                val str = argument as String
                // Skip the SDK call while the store is flagged as crashing
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // Initialises the store first if needed, then keeps the value in its preferences.
                        UserDataStore.setInternalUd(mapOf(store to str))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
        }
    }
}
