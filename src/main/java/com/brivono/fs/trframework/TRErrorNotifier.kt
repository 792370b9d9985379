/*
 * Captures an error and a delegate so that framework.notifyError can run later as a Runnable.
 */
package com.brivono.fs.trframework

class TRErrorNotifier(private val error: TRError?, private val delegate: TRFramework.TRErrorDelegate, private val framework: TRFramework) : Runnable {
    override fun run() {
        framework.notifyError(error, delegate)
    }
}
