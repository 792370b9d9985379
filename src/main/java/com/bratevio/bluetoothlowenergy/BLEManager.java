/*
 * Checks that Bluetooth is on and location permissions are granted, then starts a shared BLE scan.
 * startScan stores the caller's callback in callbacksByFilter under its ContextHolder, replacing
 * an entry whose filter matches it. BLEScanCallback later reads that map under the same lock to
 * dispatch found devices, and records each device in scannedDevices. startScan creates the
 * process-wide ScanController on first use, or otherwise swaps in the new scan callback, then runs
 * the scan.
 */
package com.bratevio.bluetoothlowenergy;

import ble.scan.core.ContextHolder;
import ble.scan.core.DeviceFilter;
import ble.scan.core.ScanController;
import ble.scan.core.ScanEngine;

import ag.app.android.R;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

public final
class BLEManager {

    public static final String[] PERMISSIONS = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Guarded by synchronizing on the map itself, both here and in BLEScanCallback; a device is
     * reported to every callback whose filter matches its advertisement data.
     */
    public final HashMap<DeviceFilter, OnDeviceFoundCallback> callbacksByFilter = new HashMap<>();
    /**
     * Keyed by Bluetooth device address, so a repeat sighting of one device replaces its entry
     * instead of adding another.
     */
    public final HashMap<String, ScannedDevice> scannedDevices = new HashMap<>();

    public final Context context;
    public final BluetoothManager bluetoothManager;

    public static
    void checkBluetoothStatusAndAsk(Activity activity) {
        var bluetoothAdapter = ((BluetoothManager)activity.
                getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        // Each call does one step: if the adapter is off it only launches the system enable
        // request and returns, so permissions are checked on a later call once Bluetooth is on.
        if (!bluetoothAdapter.isEnabled()) {
            // Bluetooth is not enabled
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivity(enableBtIntent);
        } else {
            // check location permissions
            var list = new ArrayList<String>();
            for (var permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            var permissionsToRequest = list.toArray(new String[0]);

            // When both permissions are already granted there is nothing to ask for, so no dialog
            // appears.
            if (permissionsToRequest.length == 0) {
                return;
            }
            // notify user we need location services to scan
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            Resources resources = activity.getResources();
            dialogBuilder.setTitle(resources.getString(R.string.request_location_title));
            dialogBuilder.setMessage(resources.getString(R.string.request_location_content));
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            // Permissions are requested only after the explanation dialog is dismissed, so the
            // user sees the reason first.
            dialogBuilder.setOnDismissListener(new PermissionRequestListener(activity, permissionsToRequest));

            // runOnUiThread lets this be called from a non-UI thread, since dialogs must be shown
            // on the UI thread.
            activity.runOnUiThread(new ShowDialogTask(dialogBuilder));
        }
    }

    public
    BLEManager(Context context) {
        this.context = context;
        bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public
    void startScan(ContextHolder contextHolder, OnDeviceFoundCallback callback, OnScanIntervalCompletedListener onIntervalCompleted) {
        // Only an Activity can show the dialog and request permissions; with any other Context
        // these checks are skipped.
        if (context instanceof Activity) {
            checkBluetoothStatusAndAsk((Activity) context);
        }

        // replace any callback registered under a matching filter
        synchronized (callbacksByFilter) {
            DeviceFilter keyFilter = null;

            // At most one existing key is removed: the first whose matches(contextHolder) is true.
            // For example, if filter A matches holder B, A and its callback are dropped and B maps
            // to the new callback.
            for (var key : callbacksByFilter.keySet()) {
                if (key.matches(contextHolder)) {
                    keyFilter = key;
                    break;
                }
            }

            if (keyFilter != null) {
                callbacksByFilter.remove(keyFilter);
            }

            callbacksByFilter.put(contextHolder, callback);
        }

        var controller = ScanController.instance;
        var callbackBLE = new BLEScanCallback(this, callback);

        // Re-checking under the class lock means two concurrent first calls create at most one
        // controller.
        if (controller == null) {
            BluetoothManager manager = bluetoothManager;
            synchronized (ScanController.class) {
                if (ScanController.instance == null) {
                    ScanController.instance = new ScanController(manager, callbackBLE);
                }
                controller = ScanController.instance;
            }
        } else {
            // The controller's own list and the engine's list both keep only this callback.
            synchronized (controller.callbacks) {
                controller.callbacks.clear();
                controller.callbacks.add(callbackBLE);
            }
            ScanEngine engine = controller.engine;
            synchronized (engine.scanCallbacks) {
                engine.scanCallbacks.clear();
                engine.scanCallbacks.add(callbackBLE);
            }
        }

        // A null listener leaves any previously set interval listener in place.
        if (onIntervalCompleted != null) {
            controller.intervalListener = new ScanIntervalListenerAdapter(onIntervalCompleted);
        }

        controller.runScan();
    }

    /**
     * Invoked once per matching filter, so one scan result can reach several callbacks.
     */
    public interface OnDeviceFoundCallback {
        void OnDeviceFound(ScannedDevice device);
    }

    public interface OnScanIntervalCompletedListener {
        void onScanIntervalCompleted();
    }
}
