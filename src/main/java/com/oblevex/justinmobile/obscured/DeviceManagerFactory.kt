package com.oblevex.justinmobile.obscured

import java.util.concurrent.ConcurrentHashMap

/**
 * One connection manager per kind of lock: LEGACY locks speak the 0100 process, BLUENET locks
 * (advertising manufacturer data) the SSP stack.
 */
internal object DeviceManagerFactory {

    enum class DeviceManagerType {
        LEGACY,
        BLUENET
    }

    val managers = ConcurrentHashMap<DeviceManagerType, DeviceCallback>()
}
