// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): scans for the door
// readers of the configured lock service codes and opens them with the active key. The radio is
// not rebuilt: readers within range of the phone are the ones in READERS_IN_RANGE, where a door
// reader device places itself; a found reader is reported to the listener, and opening it runs the
// reader's APDU session against the phone's Seos applet.
package com.assaabloy.mobilekeys.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.hce.NfcParameters;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReaderConnectionController {
    public static final List<Reader> READERS_IN_RANGE = new CopyOnWriteArrayList<>();
    public static final int SCAN_NOTIFICATION_ID = 0x5E05;
    private static final long SCAN_PERIOD_MS = 1000;

    private final Context context;
    private final ScanConfiguration scanConfiguration;
    private final MobileKeys mobileKeys;
    private final NfcParameters nfcParameters = new NfcParameters();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::scan;
    private boolean scanning;

    ReaderConnectionController(Context context, ScanConfiguration scanConfiguration, MobileKeys mobileKeys) {
        this.context = context;
        this.scanConfiguration = scanConfiguration;
        this.mobileKeys = mobileKeys;
    }

    public ScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    public NfcParameters getNfcParameters() {
        return nfcParameters;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Foreground scanning shows the given notification while it runs. */
    public void startForegroundScanning(Notification notification) {
        context.getSystemService(NotificationManager.class).notify(SCAN_NOTIFICATION_ID, notification);
        scanning = true;
        scanConfiguration.getRootOpeningTrigger().started = true;
        handler.post(scan);
    }

    public void stopScanning() {
        scanning = false;
        scanConfiguration.getRootOpeningTrigger().started = false;
        handler.removeCallbacks(scan);
        context.getSystemService(NotificationManager.class).cancel(SCAN_NOTIFICATION_ID);
    }

    public void openReader(Reader reader, OpeningType openingType) {
        handler.post(() -> {
            if (!READERS_IN_RANGE.contains(reader) || !reader.readerSupportsOpeningType(openingType)) {
                scanConfiguration.getReaderConnectionListener().onReaderConnectionFailed(reader, openingType, OpeningStatus.OUT_OF_RANGE);
                return;
            }
            byte[] payload;
            try {
                payload = reader.exchange(mobileKeys.session());
            } catch (RuntimeException e) {
                scanConfiguration.getReaderConnectionListener().onReaderConnectionFailed(reader, openingType, OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED);
                return;
            }
            scanConfiguration.getReaderConnectionListener().onReaderConnectionClosed(reader, new OpeningResult(OpeningStatus.SUCCESS, payload));
        });
    }

    private void scan() {
        if (!scanning) return;
        for (Reader reader : READERS_IN_RANGE) {
            if (scanning && scanConfiguration.handles(reader.lockServiceCode())) {
                scanConfiguration.getReaderConnectionListener().onReaderConnectionOpened(reader,
                        reader.isInSeamlessRange() ? OpeningType.SEAMLESS : OpeningType.PROXIMITY);
            }
        }
        if (scanning) handler.postDelayed(scan, SCAN_PERIOD_MS);
    }
}
