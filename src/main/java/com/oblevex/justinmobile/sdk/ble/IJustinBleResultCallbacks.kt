package com.oblevex.justinmobile.sdk.ble

import com.oblevex.justinmobile.sdk.model.JustinResult

/**
 * Told of the result the lock gave, or of the failure.
 */
interface IJustinBleResultCallbacks : IJustinBleResultBaseCallbacks {
    fun onSuccess(justinResult: JustinResult)
}
