package com.telmerex.mobile.sdk.model;

/**
 * Push service kinds with labels; APPLE's label is "APN" rather than its name.
 */
public enum PushService {
  NONE("NONE"),
  GCM("GCM"),
  FCM("FCM"),
  APPLE("APN");

  private String label;

  PushService(String platform) {
    this.label = platform;
  }

  public final String getLabel() {
    return label;
  }
}
