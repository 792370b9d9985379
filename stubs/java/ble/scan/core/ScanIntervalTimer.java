// Stand-in for the unserved ble.scan.core scan library: the scan runs in intervals of this length.
package ble.scan.core;

public final class ScanIntervalTimer {
    public static final long INTERVAL_MS = 4000;

    private ScanIntervalTimer() {
    }

    public interface OnIntervalCompleted {
        void onIntervalCompleted();
    }
}
