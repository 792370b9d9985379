package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

class TRBrokerSessionLambda8(
    val f0: TRBrokerSession,
    val f1: Int,
    val f2: TRBrokerSession.ReadListener
) : CharacteristicCallback {
    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        v: PeripheralError?
    ) {
        val session = f0
        // A failed MTU request falls back to 23, the default BLE ATT MTU. On success, the
        // requested value f1 is kept.
        if (v == null) {
            session.deviceStatus.mtu = f1
        } else {
            session.deviceStatus.mtu = 23
        }
        session.sessionData.closed = true
        TRBrokerSession.notifyRead(f2)
    }
}
