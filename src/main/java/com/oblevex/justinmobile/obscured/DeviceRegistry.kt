/*
 * Holds static, nullable shared state: a volatile instance field and a SessionKey-to-Boolean map;
 * outside construction is blocked.
 */
package com.oblevex.justinmobile.obscured

/**
 * A simple device registry singleton.
 */
class DeviceRegistry private constructor() {

    companion object {
        @JvmField
        @Volatile
        var instance: DeviceRegistry? = null

        @JvmField
        var entries: MutableMap<SessionKey, Boolean>? = null
    }
}
