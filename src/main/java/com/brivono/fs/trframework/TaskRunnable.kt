/*
 * Runs one of two tasks chosen by kind, casting target and argument to the types that branch
 * expects. Kind 0 resets the framework: it clears the database and the four discovery collections,
 * stops any active discovery, then reports a null error to the optional delegate on the main
 * thread. Any other kind collects one memory reading for the given timer.
 */
package com.brivono.fs.trframework

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer

open class TaskRunnable(val kind: Int, val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                (target as TRFramework).run {
                    val delegate = argument as TRFramework.TRErrorDelegate?

                    TRDatabase.sharedInstance().resetDatabase()
                    val manager = discoveryManager
                    manager.nearbyDevices.clear()
                    manager.deviceCache.clear()
                    manager.scanResults.clear()
                    manager.discoveredDevices.clear()
                    // stopDiscovery is called only when a request is active, and it gets a null
                    // second argument.
                    val activeRequest = manager.activeRequest
                    if (activeRequest != null) {
                        manager.stopDiscovery(activeRequest, null)
                    }

                    try {
                        ThreadUtil.runOnMainThread(TRErrorRunnable(0, delegate, null))
                    } catch(ex: Exception) {
                        // Delivery failures are ignored
                    }
                }
            }
            else -> {
                (target as MemoryGaugeCollector).run {
                    val gaugeMetadata = argument as Timer
                    val androidMemoryReading = syncCollectMemoryMetric(gaugeMetadata)
                    // A null reading is dropped instead of being added to the list.
                    if (androidMemoryReading != null) {
                        memoryMetricReadings.add(androidMemoryReading)
                    }
                }
            }
        }
    }
}
