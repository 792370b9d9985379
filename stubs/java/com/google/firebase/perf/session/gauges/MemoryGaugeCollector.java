// Stand-in for Firebase Performance's memory gauge (firebase-perf, not served): reads the app's
// used Java heap and keeps the readings; nothing is sent.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    public final ConcurrentLinkedQueue<Reading> memoryMetricReadings = new ConcurrentLinkedQueue<>();

    /** Used Java heap in kilobytes at the given time. */
    public static final class Reading {
        public final long timestampMicros;
        public final long usedAppJavaHeapMemoryKb;

        Reading(long timestampMicros, long usedAppJavaHeapMemoryKb) {
            this.timestampMicros = timestampMicros;
            this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
        }
    }

    public Reading syncCollectMemoryMetric(Timer referenceTime) {
        Runtime runtime = Runtime.getRuntime();
        return new Reading(referenceTime.getMicros(), (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }
}
