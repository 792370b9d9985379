package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

class MtuResultCallback(
    val session: TRBrokerSession,
    val mtu: Int,
    val listener: TRBrokerSession.ReadListener
) : CharacteristicCallback {
    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        // A failed MTU request falls back to 23, the default BLE ATT MTU. On success, the
        // requested value mtu is kept.
        if (error == null) {
            session.deviceStatus.mtu = mtu
        } else {
            session.deviceStatus.mtu = 23
        }
        session.sessionData.closed = true
        TRBrokerSession.notifyRead(listener)
    }
}
