package ag.app.android.Service

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.microsoft.signalr.HubConnection
import javax.inject.Inject

/**
 * Bound service whose binder adds no methods, so clients only get the binding itself.
 */
class InboxMessageService : Service() {
    val mBinder = InboxBinder()

    @Inject lateinit var preferences : Preferences
    @Inject lateinit var logger : AGLogger
    var hubConnection: HubConnection? = null
    var started = false
    var attempts = 0

    fun authorize() {
        logger.logI("InboxMessageService: authorize: sent authrequest " + preferences.currentUser?.userId)
        // Throws if hubConnection is still null, so call this only after the connection has been
        // built.
        hubConnection!!.send("Authorize", preferences.token)
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    inner class InboxBinder: Binder()


}
