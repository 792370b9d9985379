package com.oblevex.justinmobile.obscured

/**
 * Runs when its state is entered or its trigger fires.
 */
fun interface StateListener {
    fun onEvent(context: FlowContext)
}
