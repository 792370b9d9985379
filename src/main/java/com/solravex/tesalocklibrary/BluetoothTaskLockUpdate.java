package com.solravex.tesalocklibrary;

/**
 * The lock firmware update task: the steps it reports progress for.
 */
final class BluetoothTaskLockUpdate {

    interface OnFileTransferProgressChange {
        enum State {
            CONNECTING,
            AUTHENTICATING,
            SENDING_BOOTLOADER_FILE,
            WRITING_BOOTLOADER_FILE,
            SENDING_STACK_FILE,
            WRITING_STACK_FILE,
            SENDING_APP_FILE,
            WRITING_APP_FILE
        }
    }
}
