// Stand-in for Firebase Performance's clock reading (firebase-perf, not served): a point in time
// in microseconds.
package com.google.firebase.perf.util;

public class Timer {
    private final long wallClockMicros = System.currentTimeMillis() * 1000L;

    public long getMicros() {
        return wallClockMicros;
    }
}
