package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * The state of one connection flow: where its state machine stands, the error it ends with, and
 * the protocol parameters the lock reported. Events posted to it go to the machine it is
 * activated on.
 */
open class FlowContext {
    @Volatile
    var state: ProcessDefinitions.ProcessState = ProcessDefinitions.ProcessState.IDLE
    var error: JustinException? = null
    private var params: BleParameters? = null
    internal var dispatcher: EventDispatcher<*>? = null

    internal val parameters: BleParameters?
        get() = params

    internal val currentParameters: BleParameters?
        get() = params

    internal fun setParameters(parameters: BleParameters) {
        params = parameters
    }

    @Suppress("UNCHECKED_CAST")
    fun trigger(event: ProcessDefinitions.ProcessEvent) {
        (dispatcher as EventDispatcher<FlowContext>?)?.dispatch(event, this)
    }

    fun post(event: ProcessDefinitions.ProcessEvent) = trigger(event)

    fun fire(event: ProcessDefinitions.ProcessEvent) = trigger(event)
}
