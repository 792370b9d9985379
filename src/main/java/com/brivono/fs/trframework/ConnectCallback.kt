package com.brivono.fs.trframework

class ConnectCallback(
    val session: TRBrokerSession
) : PeripheralDataListener {
    override fun onPeripheralUpdate(peripheral: UUPeripheral, error: PeripheralError?) {
        val sessionRef = session
        // An error is stored in configRecord and fails with 39468. Otherwise, binding continues,
        // and ConnectSetupListener completes the connection.
        val failed = (error != null)
        if (failed) {
            sessionRef.deviceStatus.metrics.restartCharacteristicSetup()
            sessionRef.deviceStatus.configRecord = error
            sessionRef.reportFailure(39468)
        } else {
            val listener = ConnectSetupListener(this)
            sessionRef.bindPeripheral(peripheral, listener)
        }
    }
}
