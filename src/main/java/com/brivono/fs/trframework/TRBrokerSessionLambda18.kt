/*
 * Bundles three callbacks: a session handler that only reads the session UUID, a cursor function
 * that returns the next row's first column as a Long, and a feature callback that turns on in-app
 * purchase tracking when the feature is enabled.
 */
package com.brivono.fs.trframework

import android.database.Cursor

import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.brivono.fs.trframework.TRBrokerSession.SessionHandler

class TRBrokerSessionLambda18 : FeatureManager.Callback, SQLiteEventStore.Function<Any, Any>, SessionHandler {
    override fun onSession(session: TRBrokerSession) {
        val uuid = TRBrokerSession.sessionUuid
    }

    override fun apply(input: Any): Any {
        val cursor = input as Cursor
        val encoding = SQLiteEventStore.PROTOBUF_ENCODING
        // An empty cursor yields 0L; a row whose first column holds 42 yields 42.
        return if (!cursor.moveToNext()) 0L else cursor.getLong(0)
    }

    override fun onCompleted(enabled: Boolean) {
        if (!enabled) {
            return
        }
        val clazz = InAppPurchaseManager::class.java
        // Tracking is skipped when the crash shield has flagged InAppPurchaseManager, and any
        // throwable raised while enabling goes to the crash shield instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(clazz)) {
            return
        }
        try {
            val atomicBoolean = InAppPurchaseManager.enabled
            // The enabled flag is set before startTracking runs.
            atomicBoolean.set(true)
            InAppPurchaseManager.startTracking()
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(clazz, throwable)
        }
    }
}
