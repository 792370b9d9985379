package com.oblevex.justinmobile.obscured

import java.util.concurrent.atomic.AtomicBoolean

internal class ScanFlags {
    val scanActive = AtomicBoolean()
    val connectActive = AtomicBoolean()
    fun setScanActive(status: Boolean) {
        scanActive.set(status)
    }

    fun setConnectActive(status: Boolean) {
        connectActive.set(status)
    }
}
