/*
 * Base for Bluetooth tasks against one lock, giving the parent 8000 ms for both of its timing
 * values. When the parent asks for the actions for a scanned device, the lock device's listeners
 * are first set up on that device, and only then does the subclass build its action list.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;

import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothAction;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothTaskWithExtra;

import java.util.ArrayList;
import java.util.List;

abstract class LockTask
extends BluetoothTaskWithExtra {

    public final TesaLockDevice lockDevice;

    public LockTask(Context context, TesaLockDevice tesaLockDevice) {
        super(context, 8000L, 8000L);
        this.lockDevice = tesaLockDevice;
    }

    public abstract ArrayList createActions(TesaLockDevice tesaLockDevice);

    @Override
    public final List<BluetoothAction> getActions(ScannedDevice scannedDevice) {
        TesaLockDevice tesaLockDevice = this.lockDevice;
        tesaLockDevice.setupListeners(scannedDevice);
        return this.createActions(tesaLockDevice);
    }
}
