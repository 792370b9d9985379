package com.telmerex.mobile.sdk.sync;

import com.telmerex.mobile.sdk.errors.SyncException;

class RetryTask implements Runnable {
    public final SyncManager manager;

    public RetryTask(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            // Sends no SE results. A failure here ends the sync, as onResult's does.
            this.manager.sendSynchronize(null);
        }
        catch(SyncException e) {
            this.manager.listener.onSyncFinished(e.getErrorInfo());
        }
    }
}
