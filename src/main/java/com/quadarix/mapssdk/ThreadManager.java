/*
 * Process-wide owner of the SDK's worker threads: named HandlerThread dispatchers for network,
 * main and location work, a dispatcher for the Android UI looper, and a pool for one-off async
 * tasks. Each static entry point creates the singleton on first use through the synchronized
 * getInstance. shutdown stops all of these and clears the singleton, so the next call builds fresh
 * threads.
 */
package com.quadarix.mapssdk;

import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadManager {

    final static String TAG = "bi";

    private static ThreadDispatcher uiThread;
    private static ThreadDispatcher networkThread;
    private static ThreadDispatcher locationThread;
    private static ThreadDispatcher mainThread;
    private static ThreadDispatcher customThread;

    private static volatile boolean initialized = false;

    private static ThreadManager instance = null;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * More than 7 cores gives half of them as the core pool size, otherwise 3; for example, 8
     * cores give 4 and 4 cores give 3.
     */
    private static final int poolSize = cpuCount > 7 ? cpuCount/2 : 3;

    private final ThreadPoolExecutor executor;

    private ThreadManager() {
        networkThread  = new ThreadDispatcher("MISDKNetworkThread");
        mainThread     = new ThreadDispatcher("MISDKMainThread");
        locationThread = new ThreadDispatcher("MISDKLocationServiceThread");
        uiThread       = new ThreadDispatcher(Looper.getMainLooper());
        initialized    = true;

        // With a SynchronousQueue and no real thread cap, each task goes to an idle thread or a
        // new one and is never queued; threads above the core size exit after 20 idle seconds.
        executor = new ThreadPoolExecutor(poolSize,
                Integer.MAX_VALUE,
                20L,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new PriorityThreadFactory());
    }

    public static ThreadManager getInstance() {
        synchronized (ThreadManager.class) {
            if (instance == null) {
                instance = new ThreadManager();
            }

            return instance;
        }
    }

    public static boolean isLocationThread() {
        if(!initialized) {
            getInstance();
        }

        // Compares the current thread's id with the location HandlerThread's id.
        return Thread.currentThread().getId() == locationThread.threadId;
    }

    public static void postLocation(Runnable runnable) {
        if(!initialized) {
            getInstance();
        }
        locationThread.execute(runnable);
    }

    public static void postMain(Runnable runnable) {
        if(!initialized) {
            getInstance();
        }
        mainThread.execute(runnable);
    }

    public static void postCustom(Runnable runnable) {
        if(!initialized) {
            getInstance();
        }
        // Falls back to the Android UI looper when no custom dispatcher is set.
        if (customThread != null) {
            customThread.execute(runnable);
        } else {
            uiThread.execute(runnable);
        }
    }


    public static boolean isOnMainOrCustomThread() {
        if(!initialized) {
            getInstance();
        }

        if(!uiThread.isOnThread()) {
            if(customThread == null || !customThread.isOnThread()) {
                return false;
            }
        }

        return true;
    }

    public static Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        // Once the executor is shut down, tasks are dropped without notice.
        if(!getInstance().executor.isShutdown()) {
            getInstance().executor.execute((runnable));
        }
    }

    public final void shutdown() {
        networkThread.quit();
        locationThread.quit();
        mainThread.quit();
        uiThread.quit();
        // shutdownNow interrupts any tasks still running in the pool.
        executor.shutdownNow();
        if(customThread != null) {
            customThread.quit();
        }
        // Reset under the same lock that getInstance uses, so a later call creates a new manager.
        synchronized (ThreadManager.class) {
            instance = null;
            ThreadManager.initialized = false;
        }
    }
}
