/*
 * Creates threads named MISDKThread- plus a counter starting at 0; each thread sets its own
 * priority to the default before it runs the given task.
 */
package com.quadarix.mapssdk;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

final class PriorityThreadFactory implements ThreadFactory
{
    private final int priority =Process.THREAD_PRIORITY_DEFAULT;
    private final AtomicLong threadCounter = new AtomicLong(0);

    public PriorityThreadFactory()
    {
    }

    @Override
    public final Thread newThread(final Runnable runnable)
    {
        final Runnable wrapperRunnable = () ->
        {
            try
            {
                // This runs inside the new thread, so the priority applies to that thread; any
                // failure here is ignored and the task still runs.
                Process.setThreadPriority(priority);
            } catch (Throwable t)
            {
            }

            runnable.run();
        };

        return new Thread(wrapperRunnable, "MISDKThread-" + threadCounter.getAndIncrement());
    }

}
