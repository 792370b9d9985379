/*
 * Ends a resend read: when the characteristic result arrives, it marks the session state complete
 * and then notifies the given read listener.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

class ResendCompleteCallback(
    val session: TRBrokerSession,
    val listener: TRBrokerSession.ReadListener
) : CharacteristicCallback {

    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        session.state.complete = true
        TRBrokerSession.notifyListener(listener)
    }

}
