package com.brivono.fs.trframework;

/**
 * Representation of a callback-style delegate method with no parameters.
 */
public interface DKBoolDelegate {
  /**
   * Called when the operation has completed
   */
  public void onComplete();
}
