package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * A state other than IDLE that is not left within timeoutMs ends the flow: the machine records a
 * timeout error (410), unless one is held already, and posts the disconnect event.
 */
class TimeoutPolicy(val timeoutMs: Long = 10000L) {

    internal fun onTimeout(context: FlowContext) {
        if (context.error == null) {
            context.error = JustinException(410)
        }
        context.trigger(ProcessDefinitions.ProcessEvent.disconnect)
    }
}
