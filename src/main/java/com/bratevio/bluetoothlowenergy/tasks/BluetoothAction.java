package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * One step of a BluetoothTask on a device. The weight is its share of the task's progress.
 */
public abstract class BluetoothAction {

    public enum BluetoothActionResult {
        COMPLETED,
        FAILED,
        TIMED_OUT,
        PARTIAL_RESULT,
        SEND_NEXT_CMD
    }

    public interface onProgressChangeListener {
        void onProgressChange(BluetoothAction bluetoothAction, int progress, int total);
    }

    public final ScannedDevice device;
    public final float weight;
    public onProgressChangeListener progressListener;

    /**
     * Creates a new BluetoothAction.
     *
     * @param device The device which this BluetoothAction gets applied to.
     */
    public BluetoothAction(ScannedDevice device, float weight) {
        this.device = device;
        this.weight = weight;
    }

    public abstract BluetoothActionResult bluetoothCall() throws Exception;

    /**
     * Runs once bluetoothCall has returned, whatever its result.
     */
    public void afterBluetoothCall() {
    }

    /**
     * The characteristics the device must offer for this action, or null for none.
     */
    public HashMap<UUID, List<UUID>> getRequiredCharacteristics() {
        return null;
    }

    /**
     * How long the task waits for bluetoothCall before it counts as timed out.
     */
    public int getTimeoutInMs() {
        return 30000;
    }

    public final void reportProgress(int progress) {
        onProgressChangeListener listener = progressListener;
        if (listener != null) {
            listener.onProgressChange(this, progress, 100);
        }
    }
}
