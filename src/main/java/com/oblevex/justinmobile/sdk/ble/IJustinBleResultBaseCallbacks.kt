package com.oblevex.justinmobile.sdk.ble

import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * Told when an operation fails.
 */
interface IJustinBleResultBaseCallbacks {
    fun onFailure(justinException: JustinException)
}
