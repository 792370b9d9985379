/*
 * Holds a SignalR connection to the inbox hub while the service is bound. Binding calls
 * startService, which builds the connection, registers its handlers and starts it. When the start
 * completes, InboxMessageServiceStartAction marks the service started and calls authorize.
 * Received threads go to InboxThreadAction, and start errors go to
 * InboxMessageServiceErrorConsumer and then to InboxMessageServiceHubStateObserver.
 */
package ag.app.android.Service

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Model.inbox.AppThread
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import javax.inject.Inject

/**
 * Bound service whose binder adds no methods, so clients only get the binding itself. Binding it
 * connects to the inbox hub, which sends the hotels' new messages.
 */
class InboxMessageService : Service() {
    val mBinder = InboxBinder()

    @Inject lateinit var preferences : Preferences
    @Inject lateinit var logger : AGLogger
    var hubConnection: HubConnection? = null
    var started = false
    var attempts = 0

    /**
     * Sends the stored token to the hub's Authorize method. startService must have set
     * hubConnection first, or the !! throws.
     */
    fun authorize() {
        logger.logI("InboxMessageService: authorize: sent authrequest " + preferences.currentUser?.userId)
        hubConnection!!.send("Authorize", preferences.token)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Each bind builds and starts a new connection and stores it in hubConnection.
        startService()
        return mBinder
    }

    @Suppress("UNCHECKED_CAST")
    fun startService() {
        // Preferences and logger are taken from the application component before any callback that
        // reads them can run.
        val component = (application as AeroGuestApplication).component
        preferences = component.preferences()
        logger = component.providesLoggerProvider.get()
        val hubConnection = HubConnectionBuilder.create(AeroGuestApplication.url(AeroGuestApplication.PRODUCTION + "/InboxHub")).build()
        this.hubConnection = hubConnection
        hubConnection.on("AuthSuccess", InboxMessageServiceCallbacks(this))
        // The payload is deserialized as AppThread, and the class is cast to Class<Any?> to match
        // InboxThreadAction's Action1<Any?> type.
        hubConnection.on("ReceiveMessage", InboxThreadAction(), AppThread::class.java as Class<Any?>)
        hubConnection.onClosed(InboxMessageServiceClosedCallback())
        hubConnection.start().doOnComplete(InboxMessageServiceStartAction(this)).doOnError(InboxMessageServiceErrorConsumer)
            .subscribe(InboxMessageServiceHubStateObserver(this))
    }

    override fun onDestroy() {
        hubConnection?.stop()
        super.onDestroy()
    }

    inner class InboxBinder: Binder()


}
