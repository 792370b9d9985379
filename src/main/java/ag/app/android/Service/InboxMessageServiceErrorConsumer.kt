/*
 * Single shared consumer that logs a failed inbox hub start without inspecting the error.
 */
package ag.app.android.Service

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object InboxMessageServiceErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.d("InboxMessageService", "startService: error in startUp")
    }
}
