/*
 * Runs work on one looper thread: its own HandlerThread, a given Looper, or none. execute runs the
 * runnable inline when the caller is already on that looper, and posts it to the handler
 * otherwise.
 */
package com.quadarix.mapssdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class ThreadDispatcher {
    private Looper looper;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Only the name constructor sets this, to the HandlerThread's id; otherwise it stays 0.
     */
    long threadId;

    public ThreadDispatcher() {}

    public ThreadDispatcher(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new Handler(looper);
        threadId = handlerThread.getId();
    }

    public ThreadDispatcher(Looper threadLooper) {
        handler = new Handler(threadLooper);
        looper = threadLooper;
    }

    public final void execute(Runnable runnable) {
        if(!isOnThread()) {
            if(handler != null) {
                handler.post(runnable);
            } else if(dbglog.isDeveloperMode()) {
                dbglog.LogE("bh", "thread handler is null!");
            }
        } else {
            runnable.run();
        }

    }

    public final boolean isOnThread() {
        // While looper is null, any thread without a Looper of its own counts as on-thread.
        return Looper.myLooper() == looper;
    }

    public final void quit() {
        if(this.handlerThread != null) {
            handlerThread.quit();
        }
        // After quit, work posted from looper threads is dropped, while callers on threads without
        // a Looper run it inline.
        looper = null;
        handler = null;
        handlerThread = null;
    }
}
