/*
 * Runs named delayed callbacks on the handler of one shared worker thread. Each live timer is kept
 * in a static map keyed by name, so it can be found and cancelled later. start cancels any timer
 * already under that name, then registers a new one-shot timer, which stores it in the map and
 * posts its task after delayMillis. When the task runs it calls the delegate and ignores any
 * exception; a one-shot timer then cancels itself, while a periodic one posts itself again. Map
 * access locks on the map.
 */
package com.brivono.fs.trframework;

import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

public final class UUTimer {
    public static final HashMap<String, UUTimer> timers = new HashMap<>();
    public static final WorkerThread timerHandler = new WorkerThread("UUTimer");
    public final TimerDelegate delegate;
    public final long delayMillis;
    public final boolean periodic;
    public Runnable task;
    public final Object tag;
    public final String timerName;

    public interface TimerDelegate {
        void onTimer();
    }

    public UUTimer(String timerName, long delayMillis, boolean periodic, Object tag, TimerDelegate delegate) {
        this.timerName = timerName;
        this.delayMillis = delayMillis;
        this.periodic = periodic;
        this.tag = tag;
        this.delegate = delegate;
        // A periodic timer reposts only after onTimer returns, so the gap between calls is
        // delayMillis plus the time onTimer takes.
        this.task = new Runnable() {
            @Override
            public void run() {
                UUTimer uuTimer = UUTimer.this;
                try {
                    // Non-periodic timers are removed once they have fired
                    try {
                        if (uuTimer.delegate != null) {
                            uuTimer.delegate.onTimer();
                        }
                    } catch (Exception e) {
                    } finally {
                        if (!uuTimer.periodic) {
                            uuTimer.cancel();
                        }
                    }
                    if (uuTimer.periodic) {
                        uuTimer.schedule();
                    } else {
                        uuTimer.unschedule();
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    public static UUTimer findTimer(String timerName) {
        UUTimer uuTimer;
        synchronized (timers) {
            uuTimer = timers.get(timerName);
        }
        return uuTimer;
    }

    /**
     * Clearing the task makes later schedule() and unschedule() calls do nothing. The name is then
     * dropped from the map if it still maps to this timer.
     */
    public final void cancel() {
        unschedule();
        this.task = null;
        try {
            synchronized (timers) {
                // The identity check stops a newer timer under the same name from being removed
                // when an older one is cancelled.
                if (timers.get(this.timerName) == this) {
                    timers.remove(this.timerName);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void unschedule() {
        try {
            if (this.task != null) {
                // If the worker thread's handler is still null, nothing is removed and only a log
                // line is written.
                Handler handler = timerHandler.handler;
                if (handler != null) {
                    handler.removeCallbacks(this.task);
                } else {
                    Log.d("com.brivono.fs.trframework.s1", "Handler is null! unable to remove runnable!");
                }
            }
        } catch (Exception e) {
        }
    }

    public final void schedule() {
        try {
            if (this.task != null) {
                System.currentTimeMillis();
                Handler handler = timerHandler.handler;
                if (handler != null) {
                    handler.postDelayed(this.task, this.delayMillis);
                } else {
                    Log.d("com.brivono.fs.trframework.s1", "Handler is null! unable to post!");
                }
            }
        } catch (Exception e) {
        }
    }

    public final void register() {
        try {
            synchronized (timers) {
                // An existing entry under the same name is replaced without being cancelled. start
                // calls cancelTimer first, so timers created through start leave one posted timer
                // per name.
                timers.put(this.timerName, this);
            }
        } catch (Exception e) {
        }
        schedule();
    }

    public static void start(String timerName, long delayMillis, Object tag, TimerDelegate delegate) {
        cancelTimer(timerName);
        // A delay of zero or less only cancels, so start(name, 0, ...) stops a timer without
        // starting another.
        if (delayMillis > 0) {
            new UUTimer(timerName, delayMillis, false, tag, delegate).register();
        }
    }

    public static void cancelTimer(String timerName) {
        UUTimer timer = findTimer(timerName);
        if (timer != null) {
            timer.cancel();
        }
    }
}
