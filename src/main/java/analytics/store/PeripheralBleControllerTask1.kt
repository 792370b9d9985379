/*
 * Runnable that dispatches on taskId. Id 0 invokes onPostedRunWithCallback on a
 * PeripheralBleController with second as the callback. Any other id lazily assigns the
 * DeviceCacheManager's shared preferences, but only when none are set yet and the context is
 * non-null.
 */
package analytics.store

import android.content.Context

import com.google.firebase.perf.config.DeviceCacheManager

class PeripheralBleControllerTask1 (
    val taskId: Int,
    val first: Any?,
    val second: Any?
): Runnable{
    override fun run() {
        when (taskId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (first as PeripheralBleController).onPostedRunWithCallback(second as () -> Unit)
            }
            else -> {
                val manager = first as DeviceCacheManager
                val context = second as Context?
                if (manager.sharedPref == null && context != null) {
                    manager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
        }
    }

}
