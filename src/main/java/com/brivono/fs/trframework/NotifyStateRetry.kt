package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

/**
 * Retries a notification state change the adapter was too busy for.
 */
class NotifyStateRetry(
    private val session: TRBrokerSession,
    private val peripheral: UUPeripheral,
    private val characteristic: BluetoothGattCharacteristic,
    private val delayMs: Long,
    private val enable: Boolean,
    private val next: CharacteristicCallback,
    private val listener: PeripheralDataListener
) : UUTimer.TimerDelegate {
    override fun onTimer() {
        session.updateCharNotifyState(peripheral, characteristic, delayMs, enable, next, listener)
    }
}
