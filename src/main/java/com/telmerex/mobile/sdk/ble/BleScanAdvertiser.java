package com.telmerex.mobile.sdk.ble;

import android.annotation.TargetApi;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

//////// BLE Lollypop Scan and Advertise /////////////

/**
 * Class which implements Advertising  and Scanning->Advertising based on Api Lvl 21 / Lollipop.
 * It processes the different states.
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanAdvertiser implements BleMarker {

    public final BleAdapterManager bluetoothHolder;
    public final BleStateListener listener;

    /**
     * Guards advertising and advertiseStarting between the calling thread and the advertise
     * callbacks. The scanning flag is not guarded by it.
     */
    public final Object lock;

    public boolean scanning = false;
    public boolean advertising = false;
    /**
     * True from startAdvertising until the platform reports success or failure. While it is set,
     * stop() does nothing in slave mode.
     */
    public boolean advertiseStarting;

    public ScanCallback scanCallback = null;
    public AdvertiseCallback advertiseCallback = null;

    public ArrayList<UUID> scanServiceUuids;
    public ArrayList<UUID> advertiseServiceUuids;

    static {
        InstanceHolder.ensureInstance();
    }

    public BleScanAdvertiser(final BleAdapterManager bluetoothHolder, final BleStateListener listener) {
        super();
        this.bluetoothHolder = bluetoothHolder;
        this.listener = listener;
        this.lock = new Object();
        this.advertiseStarting = false;

        // ----------------------------------------------------------
        // CALLBACK
        // ----------------------------------------------------------

        scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Code 1 (already started) still counts as running, so a later stopScan does call
                // the platform stopScan.
                if (errorCode == 1)
                    scanning = true;

                // inform
                if (listener != null)
                    listener.onScanFailed(errorCode);

            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

                // inform
                if (listener != null) {
                    // the scan record is read but not forwarded
                    if (result.getScanRecord() != null)
                        result.getScanRecord().getBytes();
                    listener.onDeviceFound(result.getDevice(), result.getRssi());
                }
            }
        };

        //advertise callback was called
        advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                // update the advertising state under the lock
                synchronized (lock) {
                    // Both flags are reset first, then advertising is set back for the code treated
                    // as still running: 3.
                    advertiseStarting = false;
                    advertising = false;

                    // already started
                    if (errorCode == 3)
                        advertising = true;

                    // too many advertisers
                    if (errorCode == 2)
                        advertising = false;

                    if (errorCode > 5)
                        advertising = false;
                }

                // inform
                if (listener == null)
                    return;
                listener.onAdvertiseFailed(errorCode);
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                // advertising start is finished
                synchronized (lock) {
                    // The start is finished, so advertising is recorded as running and the starting
                    // flag is cleared.
                    advertising = true;
                    advertiseStarting = false;
                }

                // inform
                if (listener != null)
                    listener.onAdvertiseStarted();
            }
        };
    }

    // --------------------------------------------------
    // SCAN
    // --------------------------------------------------

    /**
     * start scanning, filtered by the first given service uuid if there is one
     *
     * @param serviceUuid - uuid
     * @return - true if started successfully
     */
    public final boolean startScan(final ArrayList<UUID> serviceUuid) {

        // The list is stored even when no scanner is available, so onDeviceFound can restart a
        // scan with it later.
        scanServiceUuids = serviceUuid;
        BluetoothLeScanner scanner = BleAdapterManager.debugMode
                ? null
                : bluetoothHolder.adapter.getBluetoothLeScanner();

        if (scanner == null)
            return false;

        // Low latency with report delay 0 delivers each result at once through onScanResult
        // instead of in batches.
        final ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build();

        ArrayList<ScanFilter> scanFilters = new ArrayList<>(1);

        // Only the first UUID becomes a filter, and an empty list scans unfiltered. A null list
        // throws a NullPointerException here, after it has already been stored.
        if (!serviceUuid.isEmpty()) {
            final ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(scanServiceUuids.get(0))).build();
            scanFilters.add(filter);
        }

        scanner.startScan(scanFilters, scanSettings, scanCallback);
        scanning = true;

        return true;
    }

    /**
     * stop scanning on request
     *
     * @return - true if successful
     */
    public final boolean stopScan() {
        BluetoothLeScanner scanner = BleAdapterManager.debugMode
                ? null
                : bluetoothHolder.adapter.getBluetoothLeScanner();
        if (scanner == null)
            return false;

        // Returns false without touching the platform when no scan is recorded. A disabled adapter
        // also returns false and leaves scanning unchanged.
        if (scanning == false)
            return false;

        scanner.stopScan(scanCallback);
        scanning = false;

        return true;
    }

    // -----------------------------------------------
    // ADVERTISE
    // -----------------------------------------------

    /**
     * start advertise the service for clients.
     *
     * @param serviceUuid - uuid for the service
     * @return - true if advertise started
     */
    public final boolean startAdvertising(final ArrayList<UUID> serviceUuid, final BleLibPowerLevel powerLevel) {

        final BluetoothLeAdvertiser advertiser = BleAdapterManager.debugMode
                ? null
                : bluetoothHolder.adapter.getBluetoothLeAdvertiser();

        if (advertiser == null)
            return false;

        synchronized (lock) {
            // No new advertising is started while advertising is already recorded as running.
            if (advertising)
                return false;

            advertiseStarting = true;
        }

        final AdvertiseData.Builder adb = new AdvertiseData.Builder();
        advertiseServiceUuids = serviceUuid;

        final AdvertiseSettings.Builder asb = new AdvertiseSettings.Builder();
        asb.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        asb.setConnectable(true);
        // Enum values 0 to 3 equal the AdvertiseSettings constants for ultra-low, low, medium and
        // high transmit power.
        asb.setTxPowerLevel(powerLevel.getPowerValue());
        // A timeout of 0 means advertising runs until it is explicitly stopped.
        asb.setTimeout(0);

        for (UUID advertise : advertiseServiceUuids) {
            adb.addServiceUuid(new ParcelUuid(advertise));
        }

        // The TX power field takes 3 bytes of the 31-byte legacy payload. One 128-bit service UUID
        // takes 18 bytes, but two take 34, which does not fit.
        adb.setIncludeTxPowerLevel(true);
        advertiser.startAdvertising(asb.build(), adb.build(), advertiseCallback);

        synchronized (lock) {
            // Set after the request only while no callback has finished the start yet.
            // onStartFailure clears it again for codes other than 3.
            if (advertiseStarting)
                advertising = true;
        }

        return true;
    }
}
