/*
 * Starts a named background thread at construction and exposes a Handler bound to its Looper for
 * posting work.
 */
package com.brivono.fs.trframework;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class WorkerThread extends HandlerThread
{
    public Handler handler;

    public WorkerThread(String string)
    {
        super(string);
        this.start();
        Looper looper = this.getLooper();
        if (looper != null) this.handler = new Handler(looper);
    }
}
