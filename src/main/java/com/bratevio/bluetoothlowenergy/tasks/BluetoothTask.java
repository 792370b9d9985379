package com.bratevio.bluetoothlowenergy.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs the actions of getActions one after another on a worker thread, the device's operation
 * queue: an action that does not complete stops the run. A failed run is tried again after
 * minRepeatDelay ms while it can still start within maxRepeatTime ms.
 */
public abstract class BluetoothTask extends AsyncTask<ScannedDevice, Integer, BluetoothTask.BluetoothTaskResponse> {

    public enum BluetoothTaskResponse {
        COMPLETED,
        FAILED,
        TIMED_OUT,
        CANCELLED
    }

    public abstract static class OnProgressChanged {
    }

    /**
     * One action runs at a time on the whole device, whichever task it belongs to.
     */
    private static final ExecutorService ACTION_QUEUE = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Long minRepeatDelay;
    public final Long maxRepeatTime;

    public BluetoothTask(Context context, Long minRepeatDelay, Long maxRepeatTime) {
        this.context = context;
        this.minRepeatDelay = minRepeatDelay;
        this.maxRepeatTime = maxRepeatTime;
    }

    public abstract List<BluetoothAction> getActions(ScannedDevice scannedDevice);

    public final void start(ScannedDevice scannedDevice) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, scannedDevice);
    }

    @Override
    protected final BluetoothTaskResponse doInBackground(ScannedDevice... devices) {
        long startedAt = System.currentTimeMillis();
        while (true) {
            BluetoothTaskResponse response = runActions(devices[0]);
            long nextStart = System.currentTimeMillis() + minRepeatDelay;
            if (response == BluetoothTaskResponse.COMPLETED || isCancelled() || nextStart - startedAt >= maxRepeatTime) {
                return isCancelled() ? BluetoothTaskResponse.CANCELLED : response;
            }
            try {
                Thread.sleep(minRepeatDelay);
            } catch (InterruptedException e) {
                return BluetoothTaskResponse.CANCELLED;
            }
        }
    }

    private BluetoothTaskResponse runActions(ScannedDevice device) {
        List<BluetoothAction> actions = getActions(device);
        HashMap<UUID, List<UUID>> required = new HashMap<>();
        float[] weights = new float[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            BluetoothAction action = actions.get(i);
            weights[i] = action.weight;
            action.progressListener = new BluetoothTaskProgressListener(this, weights, action);
            HashMap<UUID, List<UUID>> needed = action instanceof ActionConnectToDevice ? null : action.getRequiredCharacteristics();
            if (needed != null) {
                for (UUID service : needed.keySet()) {
                    List<UUID> characteristics = required.get(service);
                    if (characteristics == null) {
                        characteristics = new ArrayList<>();
                        required.put(service, characteristics);
                    }
                    for (UUID characteristic : needed.get(service)) {
                        if (!characteristics.contains(characteristic)) {
                            characteristics.add(characteristic);
                        }
                    }
                }
            }
        }
        for (BluetoothAction action : actions) {
            if (action instanceof ActionConnectToDevice && ((ActionConnectToDevice) action).requiredCharacteristics == null) {
                ((ActionConnectToDevice) action).requiredCharacteristics = required;
            }
        }
        for (BluetoothAction action : actions) {
            if (isCancelled()) {
                return BluetoothTaskResponse.CANCELLED;
            }
            BluetoothAction.BluetoothActionResult result = runAction(action);
            if (result != BluetoothAction.BluetoothActionResult.COMPLETED) {
                device.disconnect();
                return result == BluetoothAction.BluetoothActionResult.TIMED_OUT
                        ? BluetoothTaskResponse.TIMED_OUT : BluetoothTaskResponse.FAILED;
            }
        }
        return BluetoothTaskResponse.COMPLETED;
    }

    private static BluetoothAction.BluetoothActionResult runAction(BluetoothAction action) {
        CountDownLatch started = new CountDownLatch(1);
        Future<BluetoothAction.BluetoothActionResult> call = ACTION_QUEUE.submit(() -> {
            started.countDown();
            try {
                return action.bluetoothCall();
            } finally {
                action.afterBluetoothCall();
            }
        });
        try {
            started.await();
            return call.get(action.getTimeoutInMs(), TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            call.cancel(true);
            return BluetoothAction.BluetoothActionResult.TIMED_OUT;
        } catch (InterruptedException e) {
            call.cancel(true);
            return BluetoothAction.BluetoothActionResult.FAILED;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return BluetoothAction.BluetoothActionResult.FAILED;
        }
    }

    @Override
    public void onPostExecute(BluetoothTaskResponse response) {
    }
}
