package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

/**
 * Tells thread to sleep for a certain amount of time.
 */
public final class ActionDelay extends BluetoothAction {

    //CONSTANTS
    public final long delayMs;

    /**
     * Creates a new BluetoothAction.
     *
     * @param device The device which this BluetoothAction gets applied to.
     */
    public ActionDelay(ScannedDevice device, float weight, long delayMs) {
        // The caller chooses the weight here, while the other actions fix their own.
        super(device, weight);
        this.delayMs = delayMs;

    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {

        try {
            // An interrupt ends the delay early, and the action still reports COMPLETED.
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return BluetoothActionResult.COMPLETED;
    }

}
