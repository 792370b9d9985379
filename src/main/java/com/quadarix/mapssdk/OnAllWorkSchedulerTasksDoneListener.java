package com.quadarix.mapssdk;

/**
 * All scheduled data set tasks are done.
 */
public interface OnAllWorkSchedulerTasksDoneListener {
    void onAllTasksDone();
}
