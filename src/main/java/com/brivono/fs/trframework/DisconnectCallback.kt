/*
 * On a peripheral update, stores any error as keyRecord, starts the disconnect-time metric and
 * moves to Disconnecting, then asks the device object from BluetoothUuids to disconnect, if one
 * exists.
 */
package com.brivono.fs.trframework

class DisconnectCallback(
    val session: TRBrokerSession
) : PeripheralDataListener {
    override fun onPeripheralUpdate(peripheral: UUPeripheral, error: PeripheralError?) {
        val sessionRef = session
        val deviceStatus = sessionRef.deviceStatus
        deviceStatus.keyRecord = error
        deviceStatus.metrics.disconnectTime.markStart(true)
        sessionRef.setState(ConnectionStatus.Disconnecting)
        val refType = BluetoothUuids.getOrCreateDevice(peripheral)
        if(refType != null)
            refType.disconnect(null)
    }
}
