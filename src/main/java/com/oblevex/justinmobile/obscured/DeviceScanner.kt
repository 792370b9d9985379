package com.oblevex.justinmobile.obscured

import android.content.Context
import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * Holds the scanner of one unlocking run, so the run can stop it.
 */
internal class DeviceScanner(val context: Context) {
    var scanner: BleScanner? = null

    interface ScanCallback2 {
        /**
         * The lock to connect to, or null when none was found in time.
         */
        fun onSuccess(device: Device?)

        fun onError(justinException: JustinException)
    }
}
