/*
 * Runs as an Android JobService that tracks one cache task's status and tells registered listeners
 * of each change. onStartJob calls taskStarted, which readies FileManager and WorkScheduler and
 * sets EXECUTING, and then unwrap lets the subclass read the job parameters. A subclass later
 * calls taskFinished, which looks up the task registered under mId in WorkScheduler.tasks,
 * notifies that registered task's listeners rather than this instance's, and drops it from its
 * batch. jobFinished then reports the job to the system.
 */
package com.quadarix.mapssdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
abstract class MPDataSetCacheTask extends JobService {

    private static final String TAG = MPDataSetCacheTask.class.getSimpleName();

    /**
     * This is the key in WorkScheduler.tasks and in Batch.tasks.
     */
    protected int                             mId                                  = 0;
    /**
     * addListener skips duplicates, so each listener is told once per status change.
     */
    protected List<MPDataSetCacheTaskListener> mListeners                          = new ArrayList<>();
    protected ComponentName                   mComponentName                       = null;
    protected PersistableBundle               mJobInfoExtras                       = null;
    /**
     * Key into the scheduler's batches map, read from the registered task in taskFinished.
     */
    protected long                            mBatchId                             = 0;
    /**
     * Starts at READY, becomes EXECUTING in taskStarted, and takes the final status passed to
     * taskFinished.
     */
    protected MPDataSetCacheTaskStatus         mStatus                              = MPDataSetCacheTaskStatus.READY;
    protected int                             mJobType;

    public MPDataSetCacheTask() {
    }

    @SuppressWarnings("unused")
    public int getJobId() {
        return mId;
    }

    public void addListener(MPDataSetCacheTaskListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    @SuppressWarnings("unused")
    public void removeListener(MPDataSetCacheTaskListener listener) {
        mListeners.remove(listener);
    }

    /**
     * FileManager and WorkScheduler are set up from the application context if needed, since
     * taskFinished relies on WorkScheduler.getInstance().
     */
    public void taskStarted() {
        if (!FileManager.isInitialized()) {
            FileManager.init(getApplicationContext());
        }

        if (!WorkScheduler.isInitialized()) {
            WorkScheduler.initialize(getApplicationContext());
        }
        mStatus = MPDataSetCacheTaskStatus.EXECUTING;
        notifyTaskStatus(mStatus);
    }

    /**
     * unwrap runs before the lookup, so whatever it sets from params is in place when mId is read.
     */
    public void taskFinished(MPDataSetCacheTaskStatus status, JobParameters params) {
        unwrap(params);
        mStatus = status;
        WorkScheduler scheduler = WorkScheduler.getInstance();
        MPDataSetCacheTask task = WorkScheduler.tasks.get(mId);
        // A task missing from WorkScheduler.tasks is only logged, but jobFinished still runs
        // below.
        if (task == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(WorkScheduler.TAG, "Got null task: ".concat(String.valueOf(mId)));
            }
        } else {
            // Remove the finished task from its batch, and notify once the batch has no tasks left
            task.notifyTaskStatus(mStatus);
            long batchId = task.mBatchId;
            if (scheduler.batches.get(batchId) != null) {
                WorkScheduler.Batch batch = scheduler.batches.get(batchId);
                if (batch.tasks.containsKey(mId)) {
                    batch.tasks.remove(Integer.valueOf(mId));
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogI(WorkScheduler.TAG, "Removing id : " + mId + " from batch - remaining tasks : " + batch.tasks.size());
                    }
                    // The done listener is cleared after it runs, so it fires at most once per
                    // batch.
                    if (batch.tasks.size() == 0) {
                        OnAllWorkSchedulerTasksDoneListener doneListener = batch.doneListener;
                        if (doneListener != null) {
                            doneListener.onAllTasksDone();
                            batch.doneListener = null;
                        }
                    } else if (batch.tasks.size() < 3 && dbglog.isDeveloperMode()) {
                        dbglog.LogI(WorkScheduler.TAG, "One Remaining task: " + String.valueOf(batch.tasks.keySet()));
                        for (Map.Entry<Integer, MPDataSetCacheTask> entry : batch.tasks.entrySet()) {
                            dbglog.LogI(WorkScheduler.TAG, "TASK: " + entry.getValue().toString());
                        }
                    }
                }
            }
        }
        // The second argument asks the system to reschedule the job, which happens only for
        // FAILED.
        jobFinished(params, mStatus == MPDataSetCacheTaskStatus.FAILED);
    }

    public abstract void unwrap(JobParameters params);

    private void notifyTaskStatus(MPDataSetCacheTaskStatus status) {
        for (MPDataSetCacheTaskListener listener : mListeners) {
            listener.onTaskStatusChanged(status);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        taskStarted();
        unwrap(params);
        // Returning false tells the system the job's work is complete once this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }

    @Override
    public String toString() {
        return "MPDataSetCacheTask{" +
                "mId=" + mId +
                ", mListeners=" + mListeners +
                ", mComponentName=" + mComponentName +
                ", mJobInfoExtras=" + mJobInfoExtras.toString() +
                ", mBatchId=" + mBatchId +
                ", mStatus=" + mStatus +
                ", mJobType=" + mJobType +
                '}';
    }
}
