/*
 * Turns a packet-write result into a step result: a write error reports 39429 to the pending step,
 * and success reports 0.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class PacketWrittenCallback(step: TRBrokerSession.PendingStep?) : CharacteristicCallback {
    /**
     * May be null; it is passed to notifyStep as it is.
     */
    private val next: StepCallback? = step

    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        TRBrokerSession.notifyStep(if (error != null) 39429 else 0, this.next)
    }
}
