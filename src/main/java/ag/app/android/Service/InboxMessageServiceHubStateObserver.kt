/*
 * Final subscriber of the inbox hub's start. Subscription and success are only logged, and a
 * failure is logged through the service's logger with the error message and the current user id.
 */
package ag.app.android.Service

import android.util.Log
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class InboxMessageServiceHubStateObserver(
    private val inboxMessageService: InboxMessageService
) : CompletableObserver {

    override fun onComplete() {
        Log.d("InboxMessageService", "onComplete: ")
    }

    override fun onSubscribe(d: Disposable) {
        Log.d("InboxMessageService", "onSubscribe: ")
    }

    /**
     * Runs after InboxMessageServiceErrorConsumer has logged the same failure.
     */
    override fun onError(e: Throwable) {
        inboxMessageService.logger.logE("InboxMessageService couldn't start: ${e.message} user: " + inboxMessageService.preferences.currentUser?.userId)
    }
}
