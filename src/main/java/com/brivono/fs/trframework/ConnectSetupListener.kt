/*
 * Finishes a connection after binding: it restarts characteristic-setup metrics, then either calls
 * finishSetup when skipSetup is set, or marks the peripheral set up, cancels the connect watchdog,
 * sets Connected, registers the session and fires onConnectedCallback.
 */
package com.brivono.fs.trframework

class ConnectSetupListener(
    val callback: ConnectCallback
) : TRBrokerSession.ReadListener {
    override fun onRead() {
        val session = callback.session
        session.deviceStatus.metrics.restartCharacteristicSetup()
        if (session.skipSetup) {
            session.finishSetup()
        } else {
            val peripheral = session.peripheral
            peripheral.onSetupComplete()
            val address: String = peripheral.device.address
            UUTimer.cancelTimer("NoCancel_" + address + "_ConnectWatchdog")
            session.setState(ConnectionStatus.Connected)
            SessionRegistry.registerSession(session)
            val connectedCallback = session.onConnectedCallback
            // Cleared before the call, so the connected callback runs at most once.
            session.onConnectedCallback = null
            if (connectedCallback != null) {
                try {
                    connectedCallback.onConnected(session)
                } catch (e: Exception) {
                }
            }
        }
    }
}
