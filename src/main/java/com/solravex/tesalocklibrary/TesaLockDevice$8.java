package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothTaskWithExtra;

class TesaLockDevice$8 implements BluetoothTaskWithExtra.OnCompletion {

    @Override
    public final void onCompletion(BluetoothTask.BluetoothTaskResponse response, Object bootLoaderOrReturnOnError) {
        throw null;
    }
}
