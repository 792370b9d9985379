package com.oblevex.justinmobile.obscured

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * Connects to one lock and drives a state machine with the GATT broadcasts of the BLE service
 * until a key process takes over. An error ends the flow and reaches the callback, unless the
 * key process has already ended the run.
 */
abstract class BaseConnectionFlow(
    protected val context: Context,
    protected val bleService: JustinBleService,
    protected var device: Device
) : DeviceCallback {

    protected val flowContext = FlowContext()
    internal val networkContext = ScanFlags()
    protected var dispatcher: TrackingDispatcher<ProcessState, ProcessEvent, FlowContext>? = null
    protected var contract: ProcessContract? = null
    protected var digitalKey: DigitalKey? = null
    protected lateinit var processCallback: KeyRetrievalCallback
    private var configured = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = handleIntent(intent)
    }

    abstract fun handleIntent(i: Intent)

    abstract fun registerStateHandlers()

    abstract fun initStateMachine()

    override fun onDeviceStateChanged(justinBluetoothDevice: Device) {
        device = justinBluetoothDevice
    }

    override fun onDisconnected() {
        bleService.disconnect()
    }

    /**
     * Starts a run on the current device: the machine from IDLE, the broadcasts, the connection.
     */
    override fun onKeyReceived(digitalKey: DigitalKey?, operatorCallback: KeyRetrievalCallback) {
        this.digitalKey = digitalKey
        processCallback = operatorCallback
        initStateMachine()
        if (!configured) {
            registerStateHandlers()
            configured = true
        }
        releaseResources()
        flowContext.state = ProcessState.IDLE
        flowContext.error = null
        dispatcher?.activate(true, flowContext)
        BroadcastRegistrar.register(context, receiver, StackFactory.createIntentFilter())
        networkContext.setScanActive(false)
        networkContext.setConnectActive(true)
        if (!bleService.connect(device.address)) {
            flowContext.error = JustinException(408)
            flowContext.trigger(ProcessEvent.disconnect)
        }
    }

    /**
     * Stops listening to the broadcasts and cancels the state's timeout.
     */
    protected fun releaseResources() {
        dispatcher?.cancelTimeout()
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
            // Not registered
        }
    }

    protected fun resetTimeout() {
        dispatcher?.restartTimeout(flowContext)
    }

    /**
     * Ends the run with the error; the key goes back with it when the run may be retried with it.
     * It is reported after the broadcasts being handled, so a key process that ended the run on
     * the same broadcast is not contradicted.
     */
    protected fun handleError(error: JustinException, disconnect: Boolean, digitalKey: DigitalKey? = null) {
        releaseResources()
        flowContext.state = ProcessState.IDLE
        flowContext.error = null
        if (disconnect) {
            bleService.disconnect()
        }
        mainHandler.post {
            if (networkContext.connectActive.getAndSet(false)) {
                processCallback.onError(error, digitalKey)
            }
        }
    }
}
