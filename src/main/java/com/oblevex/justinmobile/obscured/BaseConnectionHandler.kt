package com.oblevex.justinmobile.obscured

import android.content.Context
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState
import com.oblevex.justinmobile.sdk.ble.JustinBleService

/**
 * The connection flow of the locks that speak the SSP stack, with its own names for the flow's
 * parts.
 */
abstract class BaseConnectionHandler(
    context: Context,
    bleService: JustinBleService,
    device: Device
) : BaseConnectionFlow(context, bleService, device) {

    protected val stateHolder: FlowContext
        get() = flowContext

    internal val scanFlags: ScanFlags
        get() = networkContext

    protected var eventDispatcher: TrackingDispatcher<ProcessState, ProcessEvent, FlowContext>?
        get() = dispatcher
        set(value) {
            dispatcher = value
        }

    internal var coordinator: BaseStackCoordinator?
        get() = contract as BaseStackCoordinator?
        set(value) {
            contract = value
        }

    protected val callback: KeyRetrievalCallback
        get() = processCallback

    abstract fun configureStateMachine()

    final override fun registerStateHandlers() = configureStateMachine()
}
