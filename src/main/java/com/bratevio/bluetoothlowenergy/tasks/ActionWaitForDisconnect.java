package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

/**
 * Blocking call to wait for a disconnect event, returns TIMED_OUT on timeout. (8000ms timeout)
 */
public final class ActionWaitForDisconnect extends BluetoothAction {

    //CONSTANTS
    public final long waitTimeoutMs;
    public final ScannedDevice waitedDevice;

    /**
     * Creates a blocking call that waits for the connection state of a scanned device to change.
     *
     * @param device The device to wait for.
     */
    public ActionWaitForDisconnect(ScannedDevice device) {
        super(device, 40);
        // 8000 ms limit, measured by wall clock.
        waitTimeoutMs = 8000;
        waitedDevice = device;
    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {
        long startedWaitingAtMs = System.currentTimeMillis();
        BluetoothActionResult result = BluetoothActionResult.TIMED_OUT;
        try {
            // Polls every 50 ms. Any state other than CONNECTED ends the wait with COMPLETED,
            // including a device that was never connected.
            while (System.currentTimeMillis() - startedWaitingAtMs < waitTimeoutMs) {
                if (waitedDevice.connectionState != ScannedDevice.BLEConnectionState.CONNECTED) {
                    return BluetoothActionResult.COMPLETED;
                }
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait; the interrupt status is kept and the exception passed on.
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw e;
        }
        return result;
    }
}
