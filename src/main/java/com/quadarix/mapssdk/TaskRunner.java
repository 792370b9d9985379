package com.quadarix.mapssdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simple general asynchronous background task runner.
 * Tasks are run one after another on a single background thread.
 */
class TaskRunner {

  static final String TAG = "af";

  /**
   * A single thread, so tasks run one at a time in the order submitted.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public TaskRunner() {}
  
  public final void execute(Runnable task) {
    executor.execute(task);
  }
}
