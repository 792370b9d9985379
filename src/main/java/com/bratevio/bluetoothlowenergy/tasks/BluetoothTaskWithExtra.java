package com.bratevio.bluetoothlowenergy.tasks;

import android.content.Context;

public abstract class BluetoothTaskWithExtra extends BluetoothTask {

  public BluetoothTaskWithExtra(Context context, Long minRepeatDelay, Long maxRepeatTime) {
    super(context, minRepeatDelay, maxRepeatTime);
  }

  public interface OnCompletion<T> {
    /**
     * Called when the task has been completed.
     *
     * @param response the response of the task.
     * @param result   the T result object of the task for this instance.
     */
    void onCompletion(BluetoothTaskResponse response, T result);
  }

  /**
   * Raw type, so the result reaches the listener unchecked as Object.
   */
  public OnCompletion completionListener;

  /**
   * Final so the base handling always runs before the listener; a null listener is skipped and
   * getResult is not called.
   */
  @Override
  public final void onPostExecute(BluetoothTaskResponse response) {
    super.onPostExecute(response);
    if (completionListener != null) {
      completionListener.onCompletion(response, getResult());
    }
  }

  public abstract Object getResult();
}
