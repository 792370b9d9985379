/*
 * Opens a GATT connection to a scanned device and blocks until the connect outcome arrives or the
 * timeout passes. bluetoothCall first installs listeners on device that set connectResult and
 * release a semaphore. It then builds a fresh BLEGattCallback wired to relays for device. Finally
 * it starts connectGatt through a second ScannedDevice for the same address that shares that
 * callback. A FAILED outcome is retried up to three times by recursion before it is reported as
 * TIMED_OUT.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.bratevio.bluetoothlowenergy.BLEGattCallback;
import com.bratevio.bluetoothlowenergy.DeviceConnectedRelay;
import com.bratevio.bluetoothlowenergy.DeviceDisconnectedRelay;
import com.bratevio.bluetoothlowenergy.DeviceMtuRelay;
import com.bratevio.bluetoothlowenergy.DeviceServicesRelay;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Connects to a scanned device (4000ms timeout)
 */
public final class ActionConnectToDevice extends BluetoothAction {


    //CONSTANTS
    public final long connectTimeoutMs;
    public final static TimeUnit connectTimeUnit = TimeUnit.MILLISECONDS;

    public final boolean useExtendedTimeout;

    //VARIABLES
    public BluetoothActionResult connectResult = BluetoothActionResult.FAILED;
    /**
     * Counts retries made after a FAILED outcome. It is a field and bluetoothCall does not reset
     * it, so the limit of 3 counts across all calls on this instance.
     */
    public int retryCount = 0;

    /**
     * No constructor sets this, so it stays null unless a caller assigns it. It is handed to the
     * gatt callback as the characteristics to require.
     */
    public HashMap<UUID, List<UUID>> requiredCharacteristics;

    //CONTEXT
    public final Context context;


    public ActionConnectToDevice(Context context, ScannedDevice device) {
        super(device, 20);
        this.context = context;
        this.connectTimeoutMs = 4000;
        this.useExtendedTimeout = false;
    }


    public ActionConnectToDevice(Context context, ScannedDevice device, long timeoutMs) {
        super(device, 20);
        this.context = context;
        this.connectTimeoutMs = timeoutMs;
        this.useExtendedTimeout = false;
    }

    /**
     * The int overload uses a fixed 12000 ms timeout and turns on the extended-timeout flag for
     * the gatt callback, whatever value is passed.
     */
    public ActionConnectToDevice(Context context, ScannedDevice device, int timeoutMs) {
        super(device, 20);
        this.context = context;
        this.connectTimeoutMs = 12000;
        this.useExtendedTimeout = true;
    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {
        // The semaphore starts with no permits, so tryAcquire below waits until one of the three
        // listeners releases it. Each listener writes connectResult before releasing, so the value
        // is set when the wait ends.
        final Semaphore connectSemaphore = new Semaphore(0);
        ScannedDevice.OnConnectedListener connectedListener = new ScannedDevice.OnConnectedListener() {
            @Override
            public void onConnected(BluetoothGatt gatt) {
                connectResult = BluetoothActionResult.COMPLETED;
                connectSemaphore.release();
            }

            @Override
            public void onConnectionFailed(BluetoothGatt gatt) {
                connectResult = BluetoothActionResult.FAILED;
                connectSemaphore.release();
            }
        };
        device.onConnectedListener = connectedListener;
        // A disconnect during the attempt counts as a failure and ends the wait early instead of
        // running to the timeout.
        device.onGattDisconnectedListener = new ScannedDevice.OnGattDisconnectedListener() {
            @Override
            public void onDisconnected(BluetoothGatt gatt) {
                connectResult = BluetoothActionResult.FAILED;
                connectSemaphore.release();
            }
        };

        HashMap<UUID, List<UUID>> requestedCharacteristics = this.requiredCharacteristics;

        ScannedDevice.CONNECTION_INTERVAL connectionInterval;
        connectionInterval = ScannedDevice.CONNECTION_INTERVAL.HIGH;

        //this will override existing callbacks if implemented elsewhere.
        device.connectionState = ScannedDevice.BLEConnectionState.CONNECTING;
        // A new callback replaces any earlier one on device, and the shared connection state is
        // set to CONNECTING before the attempt starts.
        BLEGattCallback gattCallback = new BLEGattCallback();
        device.gattCallback = gattCallback;
        gattCallback.useExtendedTimeout = useExtendedTimeout;
        gattCallback.requiredCharacteristics = requestedCharacteristics;
        gattCallback.connectionInterval = connectionInterval;
        gattCallback.connectedRelay = new DeviceConnectedRelay(device);
        gattCallback.disconnectedRelay = new DeviceDisconnectedRelay(device);
        gattCallback.servicesRelay = new DeviceServicesRelay(device);
        gattCallback.mtuRelay = new DeviceMtuRelay(device);

        //the GATT connection is opened through a new device instance that shares the callback
        ScannedDevice connectingDevice = new ScannedDevice(context, device.bluetoothDevice.getAddress());
        connectingDevice.gattCallback = device.gattCallback;
        connectingDevice.connectionData = device.connectionData;
        connectingDevice.connectionInfo = device.connectionInfo;
        connectingDevice.connectionInfo = device.connectionInfo;
        connectingDevice.gattCallback = device.gattCallback;
        // autoConnect is false, so Android makes a direct connection attempt instead of a
        // background one.
        connectingDevice.bluetoothDevice.connectGatt(context, false, device.gattCallback);
        reportProgress(10);
        try {
            boolean completed = connectSemaphore.tryAcquire(connectTimeoutMs, connectTimeUnit);
            if (completed) {
                reportProgress(100);
            } else {
                // On timeout the connection attempt is dropped and the result becomes TIMED_OUT,
                // which is not retried below.
                device.disconnect();
                connectResult = BluetoothActionResult.TIMED_OUT;
            }
        } catch (InterruptedException e) {
            // An interrupt returns FAILED at once, skipping the retry, and restores the thread's
            // interrupt flag.
            e.printStackTrace();
            connectResult = BluetoothActionResult.FAILED;
            Thread.currentThread().interrupt();
            return connectResult;
        }
        // Worked example on a new instance: three FAILED outcomes in a row raise retryCount to 1,
        // 2 and 3 across nested calls. A fourth FAILED then finds retryCount at 3 and becomes
        // TIMED_OUT, so at most four attempts run.
        if (connectResult == BluetoothActionResult.FAILED && retryCount < 3) {
            retryCount++;
            return bluetoothCall();
        } else if (connectResult == BluetoothActionResult.FAILED) {
            connectResult = BluetoothActionResult.TIMED_OUT;
        }

        return connectResult;
    }
}
