/*
 * Chains a resend after a session-start step. Errors go straight to the wrapped callback. On
 * success, startResend runs on the session's characteristic, its result is parsed into the
 * session's missing packets, and a throttled resendMissingPackets call is arranged. Peripheral
 * updates from the resend are relayed to the wrapped callback.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic
import java.util.Locale
import java.util.UUID

class SessionStartCallback(
    val session: TRBrokerSession,
    val callback: PeripheralDataListener,
    val timeout: Long,
    val retryOnFailure: Boolean
) : PeripheralDataListener {

    override fun onPeripheralUpdate(peripheral: UUPeripheral, error: PeripheralError?) {
        // Returning here means no resend starts after a failed start step.
        if (error != null) {
            callback.onPeripheralUpdate(peripheral, error)
            return
        }

        session.startResend(peripheral, session.characteristic, timeout, retryOnFailure,
            object : CharacteristicCallback {
                override fun onCharacteristicResult(
                    peripheral: UUPeripheral,
                    characteristic: BluetoothGattCharacteristic,
                    error: PeripheralError?
                ) {
                    val uuid: UUID = TRBrokerSession.SERVICE_UUID
                    // Replaces the session's missing-packet list with the packets parsed from the
                    // characteristic's current value.
                    session.missingPackets = PacketParser.parse(0, 0, characteristic.value)
                    session.context.statistics.resendCount++
                    val locale: Locale = Locale.US
                    // Keyed by device address, so each peripheral has its own throttle timer.
                    val timerId = session.peripheral.device.address + "_ResendMissingPacketsThrottle"
                    // Only schedule a resend if no throttle timer is already pending for this device
                    if (UUTimer.b(timerId) == null) {
                        UUTimer.a(timerId, session.context.settings.resendThrottleInterval, null,
                            { _, _ -> session.resendMissingPackets() })
                    }
                }
            }, object : PeripheralDataListener {
            // Reports from the resend request reach the original caller unchanged.
            override fun onPeripheralUpdate(peripheral: UUPeripheral, error: PeripheralError?) {
                callback.onPeripheralUpdate(peripheral, error)
            }
        })
    }

}
