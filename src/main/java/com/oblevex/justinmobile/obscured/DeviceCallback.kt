/*
 * Declares the callbacks a device owner gets for state changes, disconnection and a received key.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.model.DigitalKey

interface DeviceCallback {

    fun onDeviceStateChanged(justinBluetoothDevice: Device)

    fun onDisconnected()

    fun onKeyReceived(digitalKey: DigitalKey?, operatorCallback: KeyRetrievalCallback)


    object Constants
}
