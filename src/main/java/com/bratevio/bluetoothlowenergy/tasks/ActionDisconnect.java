package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Disconnects from scannedDevice (4000ms timeout)
 * Waits for the disconnect event.
 */
public final class ActionDisconnect extends BluetoothAction {

    //CONSTANTS
    public final long disconnectTimeoutMs;
    public final static TimeUnit disconnectTimeUnit = TimeUnit.MILLISECONDS;

    /**
     * Use default disconnect timeout
     *
     * @param device The device which this BluetoothAction gets applied to.
     */

    public ActionDisconnect(ScannedDevice device) {

        super(device, 40);
        this.disconnectTimeoutMs = 4000;
    }

    /**
     * Use custom disconnect timeout
     *
     * @param device  The device which this BluetoothAction gets applied to.
     * @param timeout The custom disconnect timeout.
     */
    public ActionDisconnect(ScannedDevice device, Long timeout) {
        super(device, 40);
        this.disconnectTimeoutMs = timeout;
    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {
        //Todo has this been tested?
        final Semaphore disconnectSemaphore = new Semaphore(0);
        SemaphoreReleaseListener disconnectListener = new SemaphoreReleaseListener(disconnectSemaphore);
        // The listener is set before disconnect() so that an event fired right away still releases
        // the semaphore.
        device.onGattDisconnectedListener = disconnectListener;
        device.disconnect();

        reportProgress(10);
        try {
            boolean completed = disconnectSemaphore.tryAcquire(disconnectTimeoutMs, disconnectTimeUnit);
            if (completed) {
                reportProgress(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reports COMPLETED whether the event arrived, timed out or was interrupted. Only the 100
        // progress report shows that the event arrived.
        return BluetoothActionResult.COMPLETED;
    }
}
