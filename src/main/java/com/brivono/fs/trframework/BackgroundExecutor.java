package com.brivono.fs.trframework;

/**
 * The framework's entry for work that leaves the main thread.
 */
public abstract class BackgroundExecutor extends ThreadUtil {

    public static void execute(Runnable task) {
        runInBackground(task);
    }
}
