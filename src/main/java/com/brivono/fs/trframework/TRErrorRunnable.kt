package com.brivono.fs.trframework

class TRErrorRunnable(val kind: Int, val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when(kind) {
            // kind 0 passes argument to the delegate as the error, and argument may be null.
            0 -> {
                (target as TRFramework.TRErrorDelegate).onComplete(argument as TRError?)
            }
        }
    }
}
