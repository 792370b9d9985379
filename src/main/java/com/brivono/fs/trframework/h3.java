package com.brivono.fs.trframework;

/**
 * The framework's entry for work that leaves the main thread.
 */
public abstract class h3 extends ThreadUtil {

    public static void a(Runnable task) {
        runInBackground(task);
    }
}
