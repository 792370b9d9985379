/*
 * Runs after service discovery. It looks for SERVICE_UUID among the discovered services, caches
 * that service's characteristics on the session, and then starts notification setup. Failures go
 * through reportFailure: 39466 for a discovery error, which is also stored as statusRecord, 39469
 * when the service is absent, and 39470 when a required characteristic is missing. With skipSetup
 * set it calls finishSetup directly. Otherwise it records discovery metrics, moves to
 * CharNotificationSetup and subscribes with ConnectCallback, which continues the connection.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattService

class ServiceDiscoveryCallback(
    val session: TRBrokerSession,
    val timeoutMs: Long
) : PeripheralDataListener {
    override fun onPeripheralUpdate(peripheral: UUPeripheral, error: PeripheralError?) {
        val brokerSession = session
        if (error == null) {
            // The GATT handle from BluetoothUuids replaces the peripheral's own when one exists; a
            // null gatt leaves the list empty and leads to 39469.
            val refType = BluetoothUuids.getOrCreateDevice(peripheral)
            if (refType != null) {
                peripheral.gatt = refType.gatt
            }

            val serviceList = mutableListOf<BluetoothGattService>()
            val gatt = peripheral.gatt
            if (gatt != null) {
                serviceList.addAll(gatt.services)
            }
            // Cleared first, so a service from an earlier discovery is never kept when this one
            // lacks it.
            brokerSession.gattService = null

            for (svc in serviceList) {
                val uuid = svc.uuid
                if (TRBrokerSession.SERVICE_UUID == uuid) {
                    brokerSession.gattService = svc
                    break
                }
            }
            val service = brokerSession.gattService
            if (service != null) {
                brokerSession.charH = service.getCharacteristic(TRBrokerSession.CHAR_UUID_H)
                brokerSession.charF = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_F)
                brokerSession.charG = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_G)
                brokerSession.charE = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_E)
                brokerSession.charI = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_I)
                brokerSession.charJ = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_J)
                brokerSession.charK = brokerSession.gattService!!.getCharacteristic(TRBrokerSession.CHAR_UUID_K)
                if (brokerSession.charE == null || brokerSession.charG == null || brokerSession.charF == null || brokerSession.charH == null || brokerSession.charI == null) {
                    brokerSession.reportFailure(39470)
                } else if (brokerSession.skipSetup) {
                    val uuid = TRBrokerSession.SERVICE_UUID
                    brokerSession.finishSetup()
                } else {
                    brokerSession.setState(ConnectionStatus.CharNotificationSetup)
                    val metrics = brokerSession.deviceStatus.metrics
                    metrics.serviceDiscoveryTime.markEnd(true)
                    metrics.characteristicSetupAttempts++
                    metrics.characteristicSetupTime.markStart(true)
                    val connectCallback = ConnectCallback(brokerSession)
                    brokerSession.subscribe(brokerSession.peripheral, timeoutMs, true, connectCallback)
                }
            } else {
                brokerSession.reportFailure(39469)
            }

        } else {
            brokerSession.deviceStatus.statusRecord = error
            brokerSession.reportFailure(39466)
        }
    }
}
