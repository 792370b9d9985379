/*
 * Update completion listener whose callback throws a NullPointerException as soon as it is called,
 * without reading either argument.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;

class TESALockLib$6
implements TesaLockUpdateLib.OnUpdateCompletedListener {

    @Override
    public final void onUpdateCompleted(BluetoothTask.BluetoothTaskResponse response, TESA_LockUpdateResponse updateResponse) {
        throw null;
    }
}
