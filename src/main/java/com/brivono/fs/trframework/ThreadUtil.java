package com.brivono.fs.trframework;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

/**
 * Static helpers. Every method swallows exceptions, so failures inside the runnables are never
 * reported to the caller.
 */
public abstract class ThreadUtil {

    /**
     * Runs a runnable on the main thread: directly when already on it,
     * otherwise posted to the main looper.
     *
     * @param r Runnable to be executed.
     */
    public static void runOnMainThread(final Runnable r) {
        try {
            final Looper looper = Looper.getMainLooper();
            if (Looper.myLooper() == looper) {
                runSafely(r);
            } else {
                final Handler handler = new Handler(looper);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-enters runOnMainThread, which now sees the main looper and runs r
                        // directly.
                        ThreadUtil.runOnMainThread(r);
                    }
                });
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Runs a runnable directly when called off the main thread,
     * otherwise in an AsyncTask.
     *
     * @param r Runnable to be executed.
     */
    public static void runInBackground(final Runnable r) {
        try {
            final Looper looper = Looper.getMainLooper();
            if (Looper.myLooper() != looper) {
                runSafely(r);
            } else {
                // execute() uses AsyncTask's default serial executor, so runnables queued here run
                // one after another.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        ThreadUtil.runSafely(r);
                        return null;
                    }
                }.execute();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Posts a runnable to the main looper, to run after what is queued there.
     *
     * @param r Runnable to be executed.
     */
    public static void post(final Runnable r) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    runSafely(r);
                }
            });
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Pauses the execution of the current thread for the given time
     * without throwing an exception.
     *
     * @param ms Time delay, in milliseconds.
     */
    public static void sleepQuietly(long ms) {
        try {
            Thread currentThread = Thread.currentThread();
            Objects.toString(currentThread.getState());
            Looper currentLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            // Only this call affects behavior. An interrupt ends the sleep early, and the
            // swallowed InterruptedException clears the thread's interrupt flag.
            Thread.sleep(ms);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * A null runnable is ignored. Exceptions are swallowed, but Errors still propagate.
     */
    public static void runSafely(Runnable run) {
        if (run != null)
        {
            try {
                run.run();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
