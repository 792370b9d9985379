package com.oblevex.justinmobile.sdk.ble

/**
 * Also told when a lock is found, before the key is sent to it.
 */
interface IJustinBleResultAndDiscoverCallbacks : IJustinBleResultCallbacks {
    fun onDeviceFound()
}
