/*
 * Lazily creates a shared InstanceHolder; synchronized so concurrent first callers don't both
 * create one.
 */
package com.telmerex.mobile.sdk.ble;

public final class InstanceHolder {

  public static InstanceHolder instance;

  public static synchronized void ensureInstance() {
    if (instance == null) {
      instance = new InstanceHolder();
    }
  }
}
