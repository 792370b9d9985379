/*
 * Logs when the inbox hub connection closes and ignores the closing exception, if any.
 */
package ag.app.android.Service

import android.util.Log
import com.microsoft.signalr.OnClosedCallback

class InboxMessageServiceClosedCallback : OnClosedCallback {

    override fun invoke(exception: Exception?) {
        Log.d("InboxMessageService", "startService: closed")
    }
}
