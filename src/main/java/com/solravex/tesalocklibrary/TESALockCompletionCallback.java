package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothTaskWithExtra;

public abstract class TESALockCompletionCallback implements BluetoothTaskWithExtra.OnCompletion {

  /**
   * Final, so subclasses only implement onResponseReceived, which gets the task response separated
   * from the lock's own result and message.
   */
  @Override
  public final void onCompletion(BluetoothTask.BluetoothTaskResponse response, Object extra) {
    // The extra must be a LockOpenResponse; any other type makes this cast throw
    // ClassCastException.
    LockOpenResponse openResponse = (LockOpenResponse)extra;
    onResponseReceived(response, openResponse.result, openResponse.message);
  }

  /**
   * Called when the response of a lock open command is received
   *
   * @param response The result of the task
   * @param result the result of the lock opening itself
   * @param message the message sent by the lock
   */
  public abstract void onResponseReceived(BluetoothTask.BluetoothTaskResponse response, LockOpener.OpenResult result, LockOpenResponse.LockMessage message);

}
