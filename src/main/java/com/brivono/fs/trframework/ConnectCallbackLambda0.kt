package com.brivono.fs.trframework

import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import java.util.Locale

/**
 * f0 is a ConnectCallback for onRead and a HiddenActivity for onFailure; any other pairing fails
 * the cast.
 */
class ConnectCallbackLambda0(
    val f0: Any
) : OnFailureListener, TRBrokerSession.ReadListener {
    override fun onRead() {
        val session = (f0 as ConnectCallback).session
        session.deviceStatus.metrics.restartCharacteristicSetup()
        if (session.skipSetup) {
            session.finishSetup()
        } else {
            val peripheral = session.peripheral
            peripheral.onSetupComplete()
            val address: String = peripheral.device.address
            val locale = Locale.US
            // Setup is done, so the connect watchdog for this device address is cancelled.
            UUTimer.cancelTimer("NoCancel_" + address + "_ConnectWatchdog")
            session.setState(ConnectionStatus.Connected)
            SessionRegistry.registerSession(session)
            // Cleared before the call, so the connected callback fires at most once. Exceptions it
            // throws are swallowed and do not undo the Connected state.
            val connectedCallback = session.onConnectedCallback
            session.onConnectedCallback = null
            if (connectedCallback != null) {
                try {
                    connectedCallback.onConnected(session)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        val activity = f0 as HiddenActivity
        var type = "CREATE_UNKNOWN"
        // API exceptions with retryable status codes are reported as interrupted; everything else
        // as unknown.
        if (e is ApiException && CredentialProviderBaseController.retryables.contains(e.statusCode)) {
            type = "CREATE_INTERRUPTED"
        }
        // resultReceiver must already be set, or this throws.
        val resultReceiver: ResultReceiver = activity.resultReceiver!!
        activity.setupFailure(
            resultReceiver,
            type,
            "During create public key credential, fido registration failure: " + e.message
        )
    }
}
