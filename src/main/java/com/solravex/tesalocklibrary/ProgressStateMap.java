package com.solravex.tesalocklibrary;

import java.util.HashMap;

abstract class ProgressStateMap {

    static {
        HashMap<BluetoothTaskLockUpdate.OnFileTransferProgressChange.State,
                TesaLockUpdateLib.OnUpdateProgressChangedListener.State> map =
                new HashMap<BluetoothTaskLockUpdate.OnFileTransferProgressChange.State,
                        TesaLockUpdateLib.OnUpdateProgressChangedListener.State>();

        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.CONNECTING, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.CONNECTING);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.AUTHENTICATING, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.AUTHENTICATING);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.SENDING_BOOTLOADER_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.SENDING_BOOTLOADER_FILE);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.WRITING_BOOTLOADER_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.WRITING_BOOTLOADER_FILE);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.SENDING_STACK_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.SENDING_STACK_FILE);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.WRITING_STACK_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.WRITING_STACK_FILE);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.SENDING_APP_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.SENDING_APP_FILE);
        map.put(BluetoothTaskLockUpdate.OnFileTransferProgressChange.State.WRITING_APP_FILE, TesaLockUpdateLib.OnUpdateProgressChangedListener.State.WRITING_APP_FILE);
    }
}
