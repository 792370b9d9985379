/*
 * Static thread helpers: a developer-mode thread description, a latch wait, and a cached cap on
 * worker threads.
 */
package com.quadarix.mapssdk;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

final class ThreadUtils {
    private static int cachedMaxThreads = 0;

    public static String getThreadInfo() {
        if(dbglog.isDeveloperMode()) {
            Thread thread = Thread.currentThread();
            return "Thread Name: " + thread.getName() + ", isMain: " + (Looper.myLooper() == Looper.getMainLooper());
        }
        return "";
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        try {
            // Returns once the latch reaches zero or the thread is interrupted; the
            // InterruptedException is not rethrown.
            latch.await();
        } catch (InterruptedException e) {
        }
    }

    public static int getMaxThreads() {
        if (cachedMaxThreads == 0) {
            // Capped at 4 and cached after the first call; for example, 8 cores give 4 and 2 cores
            // give 2.
            cachedMaxThreads = Math.min(4, Runtime.getRuntime().availableProcessors());
        }
        return cachedMaxThreads;
    }
}
