/*
 * Asks the connected device for a 512-byte MTU and blocks up to 8000 ms for the answer. The
 * listener installed on device sets mtuResult to COMPLETED on success and releases the semaphore
 * on either outcome. If the wait ends with no answer, the result becomes TIMED_OUT.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Request a MTU change (8000ms timeout)
 */
public final class ActionRequestMTUChange extends BluetoothAction {

    //VARIABLES
    public BluetoothActionResult mtuResult = BluetoothActionResult.FAILED;
    public long requestStartTimeMs = 0;

    //CONSTANTS
    public final int mtuSize;
    public final long mtuTimeoutMs;
    public final static TimeUnit mtuTimeUnit = TimeUnit.MILLISECONDS;

    /**
     * Creates a new action that will change the current mtu size to 512 bytes.
     *
     * @param device The device to change the mtu size on
     */
    public ActionRequestMTUChange(ScannedDevice device) {
        super(device, 40);
        mtuSize = 512;
        mtuTimeoutMs = 8000;
    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {
        Semaphore mtuSemaphore = new Semaphore(0);
        // Reset on each call, because the field still holds the previous call's outcome.
        mtuResult = BluetoothActionResult.FAILED;
        ScannedDevice.OnMTUChangedListener listener = new ScannedDevice.OnMTUChangedListener() {
            @Override
            public void onMTUChanged(int mtu) {
                mtuResult = BluetoothActionResult.COMPLETED;
                mtuSemaphore.release();
            }

            // Leaves mtuResult at FAILED, so a completed wait after a failure returns FAILED
            // without the 100% report.
            @Override
            public void onMTUChangedFailed() {
                //fail result by default
                mtuSemaphore.release();
            }
        };
        device.onMTUChangedListener = listener;
        //start request
        requestStartTimeMs = System.currentTimeMillis();
        // Requires gattCallback and its gatt to be set on the device before this call.
        device.gattCallback.gatt.requestMtu(mtuSize);
        try {
            boolean completed = mtuSemaphore.tryAcquire(mtuTimeoutMs, mtuTimeUnit);
            if (completed) {
                if (mtuResult == BluetoothActionResult.COMPLETED) {
                    reportProgress(100);
                }
            } else {
                //failed to change mtu
                mtuResult = BluetoothActionResult.TIMED_OUT;
            }
        } catch (InterruptedException e) {
            // An interrupt returns FAILED and restores the thread's interrupt flag.
            e.printStackTrace();
            Thread.currentThread().interrupt();
            mtuResult = BluetoothActionResult.FAILED;
        }
        return mtuResult;
    }
}
