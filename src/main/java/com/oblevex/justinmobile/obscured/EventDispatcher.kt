package com.oblevex.justinmobile.obscured

import android.os.Handler
import android.os.Looper
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState

/**
 * A state machine built by StateMachineBuilder. Events run one at a time: one posted while another
 * is handled waits for it. An event first fires its triggers, then moves the context to the state
 * its transition names, if the current state has one, and runs that state's handlers.
 */
open class EventDispatcher<C : FlowContext> internal constructor(
    private val initial: ProcessState,
    transitions: List<StateMachineBuilder.Transition>
) {
    private val routes = HashMap<Pair<ProcessState, ProcessEvent>, ProcessState>()
    private val enterHandlers = HashMap<ProcessState, MutableList<(C) -> Unit>>()
    private val queue = ArrayDeque<Pair<ProcessEvent, C>>()
    private var dispatching = false
    private val handler = Handler(Looper.getMainLooper())
    private var pendingTimeout: Runnable? = null

    var timeoutPolicy: TimeoutPolicy? = null
    val triggers = Triggers<C>()

    init {
        addRoutes(initial, transitions)
    }

    private fun addRoutes(from: ProcessState, transitions: List<StateMachineBuilder.Transition>) {
        for (transition in transitions) {
            val target = transition.target ?: continue
            if (routes.put(from to transition.event, target) == null) {
                addRoutes(target, transition.children)
            }
        }
    }

    fun addListener(state: ProcessState, listener: StateListener) = onState(state) { listener.onEvent(it) }

    fun onState(state: ProcessState, handler: (C) -> Unit) {
        enterHandlers.getOrPut(state) { mutableListOf() } += handler
    }

    fun register(state: ProcessState, handler: (C) -> Unit) = onState(state, handler)

    /**
     * Binds the context to this machine, or unbinds it.
     */
    fun activate(enabled: Boolean, context: C) {
        cancelTimeout()
        context.dispatcher = if (enabled) this else null
    }

    @Synchronized
    fun dispatch(event: ProcessEvent, context: C) {
        queue.addLast(event to context)
        if (dispatching) {
            return
        }
        dispatching = true
        try {
            while (queue.isNotEmpty()) {
                val (next, target) = queue.removeFirst()
                step(next, target)
            }
        } finally {
            dispatching = false
        }
    }

    private fun step(event: ProcessEvent, context: C) {
        triggers.fire(Triggers.TriggerType.EVENT_TRIGGER, context.state, event, context)
        val target = routes[context.state to event] ?: return
        triggers.fire(Triggers.TriggerType.STATE_LEAVE, context.state, event, context)
        context.state = target
        restartTimeout(context)
        triggers.fire(Triggers.TriggerType.STATE_ENTER, target, event, context)
        enterHandlers[target]?.toList()?.forEach { it(context) }
    }

    /**
     * Starts the timeout of the context's current state again.
     */
    fun restartTimeout(context: C) {
        cancelTimeout()
        val policy = timeoutPolicy ?: return
        if (context.state == initial) {
            return
        }
        val state = context.state
        val timeout = Runnable {
            if (context.state == state && context.dispatcher === this) {
                policy.onTimeout(context)
            }
        }
        pendingTimeout = timeout
        handler.postDelayed(timeout, policy.timeoutMs)
    }

    fun cancelTimeout() {
        pendingTimeout?.let { handler.removeCallbacks(it) }
        pendingTimeout = null
    }
}
