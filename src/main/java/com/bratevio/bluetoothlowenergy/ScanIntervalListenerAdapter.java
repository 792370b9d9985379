/*
 * Adapts the scan timer's OnIntervalCompleted callback to
 * BLEManager.OnScanIntervalCompletedListener, forwarding each interval completion to the wrapped
 * listener unchanged.
 */
package com.bratevio.bluetoothlowenergy;

import ble.scan.core.ScanIntervalTimer;

public final
class ScanIntervalListenerAdapter implements ScanIntervalTimer.OnIntervalCompleted {
    public final BLEManager.OnScanIntervalCompletedListener listener;

    public ScanIntervalListenerAdapter(BLEManager.OnScanIntervalCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIntervalCompleted() {
        listener.onScanIntervalCompleted();
    }
}
