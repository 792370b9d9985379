/*
 * Receives the broadcasts of a passive Bluetooth LE scan that was started with a PendingIntent
 * aimed at a subclass of this receiver. When the intent carries a callback type, each delivered
 * ScanResult is handed to the scanner that the subclass's getScanner returns, together with that
 * scanner's listener. When getScanner returns null, the receiver looks up the scan's PendingIntent
 * and stops the scan, so that broadcasts stop arriving. Every exception is caught inside
 * onReceive, so a failure never propagates to the system.
 */
package com.brivono.fs.trframework;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

public abstract class BluetoothScanReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            toString();
            int callbackType = intent.getIntExtra("android.bluetooth.le.extra.CALLBACK_TYPE", -1);
            // A callback type of -1 means the extra is absent. The intent then carries no scan
            // delivery, so both the forwarding and the stop are skipped.
            if (callbackType != -1) {
                ArrayList<ScanResult> results = intent.getParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
                UUBluetoothScanner scanner = getScanner(context);
                if (scanner != null) {
                    if (results != null) {
                        for (ScanResult result : results) {
                            scanner.handleScanResult(result, scanner.listener);
                        }
                    }
                } else {
                    // Nobody is left to take the results, so stop the passive scan
                    try {
                        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
                        if (bluetoothManager != null) {
                            BluetoothAdapter adapter = bluetoothManager.getAdapter();
                            if (adapter != null) {
                                BluetoothLeScanner coreLeScanner = adapter.getBluetoothLeScanner();
                                if (coreLeScanner != null) {
                                    // The lookup intent targets getClass(), the concrete subclass,
                                    // so it can match a PendingIntent created for that same
                                    // receiver class and request code. With FLAG_NO_CREATE,
                                    // getBroadcast only returns an existing PendingIntent and
                                    // never registers a new one.
                                    Intent stopIntent = new Intent(context, getClass());
                                    stopIntent.putExtra("UUCoreBluetoothPassiveScan", 95097611);
                                    // FLAG_NO_CREATE, plus FLAG_MUTABLE from API 31 on
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 95097611, stopIntent,
                                            Build.VERSION.SDK_INT >= 31 ? 570425344 : 536870912);
                                    coreLeScanner.stopScan(pendingIntent);
                                }
                            }
                        }
                    } catch (Exception ignored2) {
                        synchronized (BuildInfo.class) {
                        }
                    }
                }
            }
            intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1);
        } catch (Exception ignored3) {
            synchronized (BuildInfo.class) {
            }
        }
    }

    public abstract UUBluetoothScanner getScanner(Context context);
}
