/*
 * Combines three roles over two untyped fields. As a step callback, first is the session and
 * second the request: errors go to handleError, and success either finishes or, when backreads are
 * wanted, first reads the backread request and then finishes. As a deferred handler, both fields
 * are handlers that receive the provider. As a shake listener, they are app settings and an app id
 * used to start a codeless session check.
 */
package com.brivono.fs.trframework

import androidx.room.`QueryInterceptorDatabase$$ExternalSyntheticLambda3`

import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda23(private val first: Any?, private val second: Any?) :
    ViewIndexingTrigger.OnShakeListener, Deferred.DeferredHandler<Any>, StepCallback {
    override fun onStepComplete(result: Int) {
        val session = this.first as TRBrokerSession
        val request = this.second as DKOperationRequest
        if (result != 0) {
            session.handleError(result)
        } else if (request.shouldDoBackreads) {
            // Retry arguments are 0 and null; the listener ignores what it reads and always
            // finishes the session.
            session.requestWithRetry(
                session.params.backreadRequest, 0, null, TRBrokerSession.ReadListener { session.finish() })
        } else {
            session.finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any>) {
        val handler = this.first as Deferred.DeferredHandler<Any>
        val handler1 = this.second as Deferred.DeferredHandler<Any>
        // The first handler runs before the second, so an exception from the first stops the
        // second.
        handler.handle(provider)
        handler1.handle(provider)
    }

    override fun onShake() {
        val appSettings = this.first as FetchedAppSettings?
        val appId = this.second as String?
        val viewIndexingTrigger = CodelessManager.viewIndexingTrigger
        if (CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            return
        }
        try {
            // Setup continues only when the app settings exist and enable codeless events,
            // UserSettingsManager is not flagged, and codelessSetupEnabled is true. Any throwable
            // while reading these counts as disabled.
            var enabled: Boolean = appSettings != null && appSettings.codelessEventsEnabled
            val sdk: FacebookSdk = FacebookSdk.INSTANCE
            if (CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
                enabled = false
            } else {
                try {
                    UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                    if (!UserSettingsManager.codelessSetupEnabled.getValue()) {
                        enabled = false
                    }
                } catch (settingsError: Throwable) {
                    CrashShieldHandler.handleThrowable(UserSettingsManager::class.java, settingsError)
                    enabled = false
                }
            }
            if (!enabled || CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                return
            }
            try {
                // isCheckingSession stops a second check from starting; it is set before the task
                // is queued on the SDK executor.
                if (CodelessManager.isCheckingSession) {
                    return
                }
                CodelessManager.isCheckingSession = true
                FacebookSdk.getExecutor()
                    .execute(`QueryInterceptorDatabase$$ExternalSyntheticLambda3`(appId, 1))
            } catch (sessionError: Throwable) {
                CrashShieldHandler.handleThrowable(CodelessManager::class.java, sessionError)
            }
        } catch (outerError: Throwable) {
            CrashShieldHandler.handleThrowable(CodelessManager::class.java, outerError)
        }
    }
}
