/*
 * Implements the application-wide activity lifecycle callbacks so that every one of the seven
 * callbacks throws a NullPointerException instead of doing any work. An Application that registers
 * an instance gets that exception from the first lifecycle event that fires, whether creation,
 * start, resume, pause, stop, save-state or destroy.
 */
package com.oblevex.justinmobile.obscured

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleStub : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        throw NullPointerException()
    }

    override fun onActivityDestroyed(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivityPaused(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivityResumed(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        throw NullPointerException()
    }

    override fun onActivityStarted(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivityStopped(activity: Activity) {
        throw NullPointerException()
    }
}
