// Stand-in for the unserved ble.scan.core scan library: one shared controller that scans in
// intervals and tells the interval listener when each one ends.
package ble.scan.core;

import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScanController {
    public static volatile ScanController instance;

    public final List<ScanCallbackBase> callbacks = new ArrayList<>();
    public final ScanEngine engine;
    public ScanIntervalTimer.OnIntervalCompleted intervalListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable intervalEnd = this::onIntervalEnd;

    public ScanController(BluetoothManager bluetoothManager, ScanCallbackBase callback) {
        engine = new ScanEngine(bluetoothManager);
        callbacks.add(callback);
        engine.scanCallbacks.add(callback);
    }

    public void runScan() {
        handler.removeCallbacks(intervalEnd);
        engine.start();
        handler.postDelayed(intervalEnd, ScanIntervalTimer.INTERVAL_MS);
    }

    public void stopScan() {
        handler.removeCallbacks(intervalEnd);
        engine.stop();
    }

    private void onIntervalEnd() {
        ScanIntervalTimer.OnIntervalCompleted listener = intervalListener;
        if (listener != null) {
            listener.onIntervalCompleted();
        }
    }
}
