/*
 * Holds a SignalR key hub connection and handles the key processing messages it receives. Binding
 * only returns the binder. initiateKeyChain starts the connection when it is needed: it registers
 * the hub handlers, starts the hub, and on completion KeyServiceCallbacks authorizes before the
 * observer sends the pending InitiateKeyChain request. Key status messages from two hub methods go
 * to onKeyProcessingMessage. For the ASSAABLOY provider, that method sets up a mobile-keys
 * endpoint from invitation codes.
 */
package ag.app.android.Service

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Handler.Key.Seos.AssaAbloyKeyHandler
import ag.app.android.Model.Key.AssaAbloyKeyProcessingStatusType
import ag.app.android.Model.Key.InvitationStatusMessage
import ag.app.android.Model.Key.KeyChainInitiationRequest
import ag.app.android.Model.Key.KeyStatusMessage
import ag.app.android.Model.Key.KeyWebSocketAuthRequest
import ag.app.android.Model.Key.SeosMobileKey.CallbackMobileKeys
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.microsoft.signalr.Action
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.OnClosedCallback
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

class KeyService : Service() {

    @Inject lateinit var logger : AGLogger
    @Inject lateinit var preferences: Preferences

    val mBinder = KeyBinder()
    var hubConnection: HubConnection? = null
    /**
     * Set to true by KeyServiceCallbacks once the hub start completes.
     */
    var started = false
    /**
     * Guards the start in initiateKeyChain. It is cleared before a start attempt and set again
     * only when that start fails, so calls made while a start is pending don't start the hub
     * again.
     */
    var loop = true
    /**
     * Counts AuthFailure retries.
     */
    var attempts = 0
    fun authorize() {
        Log.d("KeyService", "authorize: sent authrequest")
        hubConnection?.send(
            "Authorize",
            KeyWebSocketAuthRequest(
                preferences.devId,
                preferences.token
            )
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    /**
     * Sends the request at once when the hub is connected. Otherwise, if loop allows, it starts a
     * disconnected hub, whose observer sends the request on completion, and then calls itself once
     * more. With loop now false, that second call sends only if the hub is already connected and
     * otherwise does nothing.
     */
    fun initiateKeyChain(request: KeyChainInitiationRequest) {
        if (hubConnection?.connectionState == HubConnectionState.CONNECTED) {
            Log.d("KeyService", "initiateKeyChain: started initiate")
            hubConnection?.send("InitiateKeyChain", request);
        } else if (loop) {
            loop = false;
            // If hubConnection is null or not DISCONNECTED (for example still connecting), no
            // handlers are registered and no start is made, but loop stays false.
            if (hubConnection != null && hubConnection!!.connectionState == HubConnectionState.DISCONNECTED) {
                hubConnection!!.on("AuthFailure", Action {
                    // At attempts 0 and 1 authorize is sent again, so up to two retries follow the
                    // first failure; from 2 on only a log line is written.
                    if (attempts < 2) {
                        Log.d("KeyService", "authFailed: failed, retrying")
                        authorize()
                        attempts++
                    } else {
                        Log.d("KeyService", "Failed to auth")
                    }
                })
                hubConnection!!.on(
                    "AuthSuccess",
                    Action {
                        Log.d("KeyService", "authorize: auth success")
                    }
                )
                hubConnection!!.onClosed(OnClosedCallback {
                    Log.d("KeyService", "startService: closed")
                })
                hubConnection!!.on(
                    "ReceiveCredentialStatusMessage",
                    Action1<InvitationStatusMessage> { message ->
                        Log.d("KeyService", "ReceiveCredentialStatusMessage: $message")
                    },
                    InvitationStatusMessage::class.java
                )
                // This method and InitializeAssaAbloyKey both pass their KeyStatusMessage to the
                // same handler.
                hubConnection!!.on("ReceiveKeyProcessingStatusMessage",
                    {
                        message -> onKeyProcessingMessage(message)
                        }, KeyStatusMessage::class.java)
                hubConnection!!.on(
                    "InitializeAssaAbloyKey",
                    Action1<KeyStatusMessage> {
                        message -> onKeyProcessingMessage(message)
                    },
                    KeyStatusMessage::class.java
                )

                Log.d("KeyService", "startService: ${hubConnection?.connectionState}")
                val keyServiceHubStateObserver = object : CompletableObserver {

                    override fun onSubscribe(d: Disposable) {
                        Log.d("KeyService", "onSubscribe: ")
                    }

                    // The request goes out after doOnComplete's KeyServiceCallbacks has run, so
                    // Authorize is sent before InitiateKeyChain.
                    override fun onComplete() {
                        Log.d("KeyService", "onComplete: ")
                        hubConnection?.send("InitiateKeyChain", request)
                    }

                    override fun onError(e: Throwable) {
                        // Resetting loop lets the next initiateKeyChain call try to start the hub
                        // again.
                        loop = true
                        logger.logE("KeyService couldn't start: ${e.message} user: " + preferences.currentUser?.userId)
                    }
                }

                hubConnection?.start()?.doOnComplete(
                    KeyServiceCallbacks(this))
                    ?.doOnError { Log.d("KeyService", "startService: error in startUp") }
                    ?.subscribe(keyServiceHubStateObserver)
            }
            initiateKeyChain(request)
        }
    }

    fun onKeyProcessingMessage(message: KeyStatusMessage) {
        // The provider is uppercased with Locale.ROOT, so "AssaAbloy" matches ASSAABLOY. Any other
        // provider, or a null one, gives no handler and the message is ignored.
        val keyProcessingMessageHandler = when(message.lockProvider?.uppercase(Locale.ROOT)) {
            "ASSAABLOY" -> {
                AssaAbloyKeyHandler(applicationContext)
            }
            else -> { null }
        }

        if (keyProcessingMessageHandler != null) {
            // type must be non-null and exactly match a constant name of
            // AssaAbloyKeyProcessingStatusType, or this line throws.
            val type = AssaAbloyKeyProcessingStatusType.valueOf(message.type!!)
            when (type) {
                AssaAbloyKeyProcessingStatusType.Initiated -> {
                    Log.d(keyProcessingMessageHandler.TAG, "handle: " + type.name)
                }
                AssaAbloyKeyProcessingStatusType.Processing -> {
                    Log.d("TAG", "handle: " + type.name + " ")
                }
                AssaAbloyKeyProcessingStatusType.Invitation -> {
                    Log.d("TAG", "handle: " + type.name + " ")
                    // An invitation is used only when the mobile keys API is already initialized;
                    // otherwise it is dropped.
                    if (MobileKeysApi.getInstance().isInitialized) {
                        // Starts endpoint setup with the invitation code and a default
                        // configuration. CallbackMobileKeys, built from the handler's application
                        // context, receives the result.
                        MobileKeysApi.getInstance().mobileKeys.endpointSetup(
                            CallbackMobileKeys(keyProcessingMessageHandler.mApplicationContext),
                            message.payload?.invitationCode,
                            EndpointSetupConfiguration.Builder().build()
                        )
                    }
                }
                AssaAbloyKeyProcessingStatusType.Endpoint_Activated -> {
                    Log.d("TAG", "handle: " + type.name + " ")
                }
                AssaAbloyKeyProcessingStatusType.Credential -> {
                    Log.d("TAG", "handle: " + type.name + " ")
                }
                else -> {}
            }
        }
    }
    inner class KeyBinder: Binder()

}
