/*
 * Receives an ErrorInfo describing a failure.
 */
package com.telmerex.mobile.sdk.callbacks;

import com.telmerex.mobile.sdk.core2.ErrorInfo;

public interface ErrorCallback {
  public void onError(ErrorInfo error);
}
