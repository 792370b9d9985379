/*
 * Runs the wrapped task, then asks the serial executor to schedule its next task even if the task
 * throws.
 */
package com.oblevex.justinmobile.obscured

import androidx.appcompat.app.AppCompatDelegate

internal class ExternalSyntheticLambda1(
    private val executor: AppCompatDelegate.SerialExecutor,
    private val runnable: Runnable
) : Runnable {
    public override fun run() {
        try {
            this.runnable.run()
        } finally {
            this.executor.scheduleNext()
        }
    }
}
