package com.brivono.fs.trframework

class SyncAfterAuthDelegate(private val framework: TRFramework, private val delegate: TRFramework.TRErrorDelegate) : TRFramework.TRErrorDelegate {
    override fun onComplete(error: TRError?) {
        // The flag is cleared under the framework lock before the delegate is notified.
        synchronized(framework) {
            framework.authInProgress = false
        }

        // The caller's delegate is notified before any sync starts.
        framework.notifyError(error, delegate)
        //Reset the authInProgress flag and call sync if there are no errors.
        if(error === null) {
            framework.syncFromServer("TRSyncTriggerAfterAuthentication")
        }
    }
}
