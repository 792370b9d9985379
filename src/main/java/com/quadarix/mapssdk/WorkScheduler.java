package com.quadarix.mapssdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps the data set cache jobs that are scheduled with the JobScheduler, by job id, and the
 * batches they belong to.
 */
final class WorkScheduler {

    static final String TAG = "WorkScheduler2";

    /** Scheduled jobs by job id. */
    static final HashMap<Integer, MPDataSetCacheTask> tasks = new HashMap<>();
    private static WorkScheduler instance;

    /** Batches of jobs by batch id. */
    final HashMap<Long, Batch> batches = new HashMap<>();
    final Context context;

    /**
     * Jobs scheduled together; the listener hears when the last one finishes.
     */
    static final class Batch {
        final HashMap<Integer, MPDataSetCacheTask> tasks = new HashMap<>();
        OnAllWorkSchedulerTasksDoneListener doneListener;
    }

    private WorkScheduler(Context context) {
        this.context = context;
    }

    static synchronized void initialize(Context context) {
        instance = new WorkScheduler(context.getApplicationContext());
    }

    static synchronized boolean isInitialized() {
        return instance != null;
    }

    static synchronized WorkScheduler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkScheduler2 not initialized");
        }
        return instance;
    }
}
