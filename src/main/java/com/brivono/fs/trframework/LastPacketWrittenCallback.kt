/*
 * After the final packet write succeeds, starts a 10-second timer whose expiry runs
 * MissingPacketTimerDelegate; if the write failed, no timer starts.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

import java.util.Locale

class LastPacketWrittenCallback(private val session: TRBrokerSession) : CharacteristicCallback {
    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        if (error == null) {
            var format: String
            // The timer id is the peripheral's address followed by "_MissingPacketTimer", which
            // gives one id per address. peripheral!! throws if the session has no peripheral.
            format = java.lang.String.format(
                Locale.US,
                "%s_MissingPacketTimer",
                *arrayOf<Any>(this.session.peripheral!!.device.getAddress())
            )
            UUTimer.start(format, 10000L, null, MissingPacketTimerDelegate(this.session))
        }
    }
}
