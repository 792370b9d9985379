package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState

/**
 * Builds a state machine as a tree: from the initial state, each transition names its event and
 * target state, and the transitions nested in it leave that target.
 */
object StateMachineBuilder {

    class Transition internal constructor(val event: ProcessEvent) {
        var target: ProcessState? = null
        val children = mutableListOf<Transition>()

        fun to(state: ProcessState): Transition {
            target = state
            return this
        }

        fun transit(vararg next: Transition): Transition {
            children += next
            return this
        }

        fun branch(vararg next: Transition): Transition = transit(*next)

        fun alternatives(vararg next: Transition): Transition = transit(*next)
    }

    class Root internal constructor(private val initial: ProcessState) {
        fun <C : FlowContext> branch(vararg transitions: Transition): EventDispatcher<C> =
            EventDispatcher(initial, transitions.toList())

        fun build(vararg transitions: Transition): TrackingDispatcher<ProcessState, ProcessEvent, FlowContext> =
            TrackingDispatcher(initial, transitions.toList())
    }

    @JvmStatic
    fun from(state: ProcessState): Root = Root(state)

    @JvmStatic
    fun from(event: ProcessEvent): Transition = Transition(event)

    @JvmStatic
    fun on(event: ProcessEvent): Transition = Transition(event)
}
