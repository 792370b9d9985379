package com.brivono.fs.trframework;

import android.bluetooth.BluetoothAdapter;

/**
 * Logs the adapter's state when an operation failed for want of Bluetooth.
 */
public final class BluetoothStateChecker {

    public static void checkBluetoothState(TRError error) {
        if (error == null) {
            return;
        }
        TRFrameworkError code = error.frameworkError;
        if (code == TRFrameworkError.TRFrameworkErrorBTLEOff || code == TRFrameworkError.TRFrameworkErrorBTLEDisconnected) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Integer state = adapter == null ? null : adapter.getState();
            TRFramework.log(BluetoothStateChecker.class, "checkBluetoothState", "Bluetooth is " + BluetoothStateReceiver.describeState(state));
        }
    }
}
