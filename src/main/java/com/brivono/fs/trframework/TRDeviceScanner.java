package com.brivono.fs.trframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Discovery: scans for brokers, pairs each with the credential that lets this phone open it,
 * and keeps the list of devices nearby up to date for the discovery request's delegates.
 */
public final class TRDeviceScanner implements UUBluetoothScanner.Listener {
    public final TRFramework framework;
    public final UUBluetoothScanner scanner;
    public TRDiscoveryRequest activeRequest;

    /** Devices in range, in the order first seen. */
    public final ArrayList<TRDevice> nearbyDevices = new ArrayList<>();
    /** Every device seen, by address. */
    public final HashMap<String, TRDevice> deviceCache = new HashMap<>();
    /** The last advertisement of each address. */
    public final HashMap<String, AdvertPeripheral> scanResults = new HashMap<>();
    /** Devices with a credential, by serial number. */
    public final HashMap<String, TRDevice> discoveredDevices = new HashMap<>();

    public TRDeviceScanner(TRFramework framework) {
        this.framework = framework;
        this.scanner = new UUBluetoothScanner(framework.context);
    }

    public void startDiscovery(final TRDiscoveryRequest request) {
        if (activeRequest != null) {
            stopDiscovery(activeRequest, null);
        }
        activeRequest = request;
        resumeScanning();
        if (request.timeoutMs > 0) {
            UUTimer.start("TRDiscoveryTimeout", request.timeoutMs, null, new UUTimer.TimerDelegate() {
                @Override
                public void onTimer() {
                    if (activeRequest == request) {
                        stopDiscovery(request, null);
                    }
                }
            });
        }
        if (request.discoveryDelegate != null) {
            request.discoveryDelegate.discoveryStarted();
        }
    }

    /** Scans for brokers again, for the discovery that runs. */
    public void resumeScanning() {
        scanner.startScanning(new UUID[]{BleUuids.serviceUuid}, null, new PeripheralFactory() {
            @Override
            public UUPeripheral createPeripheral(android.bluetooth.BluetoothDevice device, int rssi, byte[] scanRecord) {
                return new AdvertPeripheral(device, rssi, scanRecord);
            }
        }, this);
    }

    public void stopDiscovery(TRDiscoveryRequest request, TRFramework.TRErrorDelegate delegate) {
        UUTimer.cancelTimer("TRDiscoveryTimeout");
        scanner.stopScanning();
        if (activeRequest == request) {
            activeRequest = null;
        }
        if (request != null && request.discoveryDelegate != null) {
            request.discoveryDelegate.discoveryEnded();
        }
        framework.notifyError(null, delegate);
    }

    @Override
    public void onPeripheralFound(UUBluetoothScanner scanner, UUPeripheral found) {
        TRDiscoveryRequest request = activeRequest;
        if (request == null || !(found instanceof AdvertPeripheral) || !((AdvertPeripheral) found).isReady()) {
            return;
        }
        AdvertPeripheral peripheral = (AdvertPeripheral) found;
        String address = peripheral.getAddress();
        scanResults.put(address, peripheral);
        TRDatabase db = TRDatabase.sharedInstance();
        CredentialRecord credential = db.fetchKeyDeviceCookie(peripheral.counter);
        if (credential == null) {
            credential = db.fetchKeyOwnerLegacyCookie(peripheral.code);
        }
        if (credential == null && request.filterByPermission) {
            return;
        }
        TRDevice device = deviceCache.get(address);
        if (device == null) {
            device = new TRDevice();
            deviceCache.put(address, device);
        } else {
            device.isNew = false;
        }
        device.applyScanResult(peripheral, credential, request);
        if (credential != null) {
            discoveredDevices.put(device.getSerialNumber(), device);
        }
        boolean inRange = device.averageRssiValue != null && device.averageRssiValue >= request.rssiFilterLevel;
        boolean changed;
        if (inRange) {
            changed = !nearbyDevices.contains(device) && nearbyDevices.add(device);
        } else {
            changed = nearbyDevices.remove(device);
        }
        if (changed) {
            ArrayList<TRDevice> nearby = new ArrayList<>(nearbyDevices);
            if (request.discoveryDelegate != null) {
                request.discoveryDelegate.nearbyDevicesChanged(nearby);
            }
            if (request.nearbyChangeListener != null) {
                request.nearbyChangeListener.onNearbyDevicesChanged(nearby);
            }
        }
    }
}
