/*
 * Keeps a task, a weight array and an action alongside the progress callback; that callback's body
 * is empty, so progress reported to this listener changes nothing.
 */
package com.bratevio.bluetoothlowenergy.tasks;

public final class BluetoothTaskProgressListener implements BluetoothAction.onProgressChangeListener{

    public final BluetoothTask task;
    public final float[] weights;
    public final BluetoothAction action;

    public BluetoothTaskProgressListener(BluetoothTask task, float []weights, BluetoothAction action){
        this.task = task;
        this.weights = weights;
        this.action = action;
    }

    @Override
    public void onProgressChange(BluetoothAction bluetoothAction, int progress, int total) {
    }
}
