/*
 * Handles discovery events for pending flash requests, matching requests to nearby devices by
 * serial number. A discovery error cancels every pending flash and both of its timers. When a
 * flashed device is seen again, its flash is cancelled and a post-flash delay timer starts; when
 * that timer fires, it clears the timers and notifies on the main thread.
 */
package com.brivono.fs.trframework

import java.util.ArrayList

class DiscoveryListener(val framework: TRFramework): TRDiscoveryRequest.TRDiscoveryDelegate {
    override fun discoveryEnded() {}

    override fun discoveryStarted() {}

    override fun discoveryError(error: TRError?) {
        // The loop runs under the map's lock, the same lock that nearbyDevicesChanged takes.
        synchronized(framework.flashRequests) {
            for(request in framework.flashRequests.values) {
                val fw = framework
                val tag = "TR_POST_FLASH_DELAY_TIMER_${request.tag}"
                val tag2 = "TR_POST_FLASH_WATCHDOG_TIMER_${request.tag}"
                UUTimer.cancelTimer(tag)
                UUTimer.cancelTimer(tag2)
                fw.cancelFlash(request)
                try {
                    ThreadUtil.runOnMainThread(TRErrorRunnable(0, null, error))
                } catch(ex: Exception) {
                    // Delivery failures are ignored
                }
            }
        }
    }

    override fun nearbyDevicesChanged(nearbyDevices: ArrayList<TRDevice>) {
        for(nearbyDevice in nearbyDevices) {
            var matchedRequest: TRDeviceFlashRequest? = null

            // Only the first request whose serial matches is taken. Its timers are restarted after
            // the lock is released.
            synchronized(framework.flashRequests) {
                for(request in framework.flashRequests.values) {
                    if(nearbyDevice.serialNumber == request.device.serialNumber) {
                        matchedRequest = request
                        framework.cancelFlash(request)
                        break
                    }
                }
            }
            val request = matchedRequest
            if (request != null) {
                UUTimer.cancelTimer("TR_POST_FLASH_DELAY_TIMER_${request.tag}")
                UUTimer.cancelTimer("TR_POST_FLASH_WATCHDOG_TIMER_${request.tag}")
                // After postFlashTimeoutMs, the callback repeats the cleanup: it cancels both
                // timers and the flash again, then posts a kind 0 TRErrorRunnable with a null
                // error.
                UUTimer.startTimer("TR_POST_FLASH_DELAY_TIMER_${request.tag}", request.postFlashTimeoutMs, null, {
                    val fw = framework
                    UUTimer.cancelTimer("TR_POST_FLASH_DELAY_TIMER_${request.tag}")
                    UUTimer.cancelTimer("TR_POST_FLASH_WATCHDOG_TIMER_${request.tag}")
                    fw.cancelFlash(request)
                    try {
                        ThreadUtil.runOnMainThread(TRErrorRunnable(0, null, null))
                    } catch(ex: Exception) {
                        // Delivery failures are ignored
                    }
                })
            }
        }
    }
}
