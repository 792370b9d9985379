package com.oblevex.justinmobile.obscured

import android.bluetooth.BluetoothDevice

/**
 * A lock found by the scan: its Bluetooth device, the path loss of its signal (dBm), and the
 * manufacturer data it advertised, if any.
 */
class Device internal constructor(
    val bluetoothDevice: BluetoothDevice,
    val pathLoss: Int,
    internal val advertisementData: ByteFrame?
) {
    val address: String
        get() = bluetoothDevice.address

    val id: Long
        get() = address.replace(":", "").toLong(16)

    /**
     * Legacy locks are always ready; a lock advertising manufacturer data says so in bit 1 of its
     * fifth byte.
     */
    val isDigitalKeyReady: Boolean
        get() = advertisementData == null || advertisementData.data[4].toInt() and 0x02 != 0
}
