/*
 * Handles the result of changing a characteristic's notify state. An InsufficientResources error
 * is retried later: a named timer runs NotifyStateRetry with the same peripheral, characteristic,
 * delay, flag, continuation and listener. Success and every other error go straight to the data
 * listener.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic

class NotifyStateResultCallback(
    private val session: TRBrokerSession,
    private val savedPeripheral: UUPeripheral,
    private val savedCharacteristic: BluetoothGattCharacteristic,
    private val delayMs: Long,
    private val enable: Boolean,
    private val next: CharacteristicCallback,
    private val listener: PeripheralDataListener
) : CharacteristicCallback {
    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        val dataListener = this.listener
        if (error != null) {
            val errorCode = ErrorCode.InsufficientResources
            // Only this one error code is retried; all other errors reach the listener unchanged.
            if (error.code == errorCode) {
                val deviceStatus: DeviceStatus? = this.session.deviceStatus
                val monitor = deviceStatus?.monitor
                val request = monitor?.request
                val timeout: Double? = request?.bleBusyTimeout
                // Retry after the request's busy timeout (seconds), or 200 ms by default
                var delay: Long
                // For example, a timeout of 1.5 gives 1500 ms. toLong truncates fractions of a
                // millisecond, so 0.0004 gives 0. If any link in the status, monitor and request
                // chain is missing, the 200 ms default applies.
                delay = if (deviceStatus != null && monitor != null && request != null && timeout != null) {
                    (timeout * 1000.0).toLong()
                } else {
                    200L
                }
                // The timer id is a fixed string that does not depend on the peripheral or
                // characteristic.
                UUTimer.start(
                    "updateCharNotifyStateRetry", delay, null,
                    NotifyStateRetry(
                        this.session, this.savedPeripheral, this.savedCharacteristic, this.delayMs,
                        this.enable, this.next, dataListener
                    )
                )
                // Returning here means the listener is not told of this error now.
                return
            }
        }
        dataListener.onPeripheralUpdate(peripheral, error)
    }
}
