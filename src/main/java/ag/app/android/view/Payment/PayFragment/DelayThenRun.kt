/*
 * Suspends the calling coroutine for the given milliseconds, then runs the block.
 */
package ag.app.android.view.Payment.PayFragment

import kotlinx.coroutines.delay

internal suspend fun delayThenRun(durationInMillis: Long, block: () -> Unit) {
    delay(durationInMillis)
    block()
}
