package com.oblevex.justinmobile.obscured

/**
 * Whether a BLE unlocking run is under way, kept in the device registry's entries.
 */
object ExecutionState {

    object Tracker {
        @JvmStatic
        fun isRunning(): Boolean = DeviceRegistry.entries?.get(SessionKey.BLE) == true

        @JvmStatic
        fun set(key: SessionKey, running: Boolean) {
            synchronized(DeviceRegistry::class.java) {
                val entries = DeviceRegistry.entries ?: HashMap<SessionKey, Boolean>().also { DeviceRegistry.entries = it }
                entries[key] = running
            }
        }
    }
}
