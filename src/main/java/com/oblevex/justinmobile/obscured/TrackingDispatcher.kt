package com.oblevex.justinmobile.obscured

/**
 * The state machine of the connection flows, typed by their states, events and context.
 */
class TrackingDispatcher<S, E, C : FlowContext> internal constructor(
    initial: ProcessDefinitions.ProcessState,
    transitions: List<StateMachineBuilder.Transition>
) : EventDispatcher<C>(initial, transitions)
