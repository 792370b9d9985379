package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;

public final class TesaLockUpdateLib
 {

    /**
     * Listener for some progress in the update of a lock
     */
    public abstract static class OnUpdateProgressChangedListener extends BluetoothTask.OnProgressChanged
     {
        /**
         * Codes do not follow declaration order: bootloader steps use 6 and 7, after stack (2, 3)
         * and app (4, 5), SCANNING is 8 and UNKNOWN_STATE is 99. Compare code, not ordinal().
         */
        public enum State {
            CONNECTING(0),
            AUTHENTICATING(1),
            SENDING_BOOTLOADER_FILE(6),
            WRITING_BOOTLOADER_FILE(7),
            SENDING_STACK_FILE(2),
            WRITING_STACK_FILE(3),
            SENDING_APP_FILE(4),
            WRITING_APP_FILE(5),
            UNKNOWN_STATE(99),
            SCANNING(8);

            final int code;

            private State(int code) {
                this.code = code;
            }
        }

    }

    /**
     * Represents a listener that will be executed when a firmware update process finishes
     */
    public interface OnUpdateCompletedListener {

        /**
         * Called when the lock finishes the firmware update, whether successful or not
         * @param response If the task has been completed normally or not
         * @param updateResponse the result of the firmware update
         */
        void onUpdateCompleted(BluetoothTask.BluetoothTaskResponse response, TESA_LockUpdateResponse updateResponse);

    }

}
