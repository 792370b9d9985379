/*
 * Base for cache sync tasks: subclasses work in execute and report through notifyStatus, which
 * forwards each status to every registered listener in registration order. addListener ignores
 * repeats.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;

abstract class SyncTask {

    final List<MPDataSetCacheTaskListener> listeners = new ArrayList<MPDataSetCacheTaskListener>();

    public abstract void execute(OnSyncTaskStartedListener onTaskStartedListener, OnSyncTaskFinishedListener onTaskFinishedListener);

    public final void addListener(MPDataSetCacheTaskListener listener) {
        if (listeners.contains(listener)) {
           return;
        }

        listeners.add(listener);
    }

    public final void notifyStatus(MPDataSetCacheTaskStatus status) {
        for (MPDataSetCacheTaskListener listener : listeners) {
            listener.onTaskStatusChanged(status);
        }
    }
}
