package com.oblevex.justinmobile.obscured

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handlers run on an event (before the machine moves), or on entering or leaving a state; a null
 * state or event matches any.
 */
class Triggers<C : FlowContext> {

    enum class TriggerType {
        EVENT_TRIGGER,
        STATE_ENTER,
        STATE_LEAVE
    }

    private class Entry<C>(
        val type: TriggerType,
        val state: ProcessDefinitions.ProcessState?,
        val event: ProcessDefinitions.ProcessEvent?,
        val handler: (C) -> Unit
    )

    private val entries = CopyOnWriteArrayList<Entry<C>>()

    fun add(
        type: TriggerType,
        state: ProcessDefinitions.ProcessState?,
        event: ProcessDefinitions.ProcessEvent?,
        handler: (C) -> Unit
    ) {
        entries += Entry(type, state, event, handler)
    }

    fun register(
        type: TriggerType,
        state: ProcessDefinitions.ProcessState?,
        event: ProcessDefinitions.ProcessEvent?,
        listener: StateListener
    ) = add(type, state, event) { listener.onEvent(it) }

    internal fun fire(type: TriggerType, state: ProcessDefinitions.ProcessState?, event: ProcessDefinitions.ProcessEvent?, context: C) {
        for (entry in entries) {
            if (entry.type == type && (entry.state == null || entry.state == state) && (entry.event == null || entry.event == event)) {
                entry.handler(context)
            }
        }
    }
}
