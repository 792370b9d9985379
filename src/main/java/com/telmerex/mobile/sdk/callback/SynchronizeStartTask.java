/*
 * Turns the backend synchronize-start notification into a Callable. It holds one listener, and
 * call() invokes its backendSynchronizeStartEvent with no arguments and returns null.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;

import java.util.concurrent.Callable;

class SynchronizeStartTask implements Callable {

    /**
     * Set once in the constructor. A null listener fails only when call() runs.
     */
    public final TelmerexMobileSdkSynchronizeEventListener listener;

    // --------------------------------------------------------------------

    public SynchronizeStartTask(TelmerexMobileSdkSynchronizeEventListener listener) {
        this.listener = listener;
    }

    // --------------------------------------------------------------------
    // Callable
    // --------------------------------------------------------------------

    @Override
    public final Object call() throws Exception {
        listener.backendSynchronizeStartEvent();
        return null;
    }

}
