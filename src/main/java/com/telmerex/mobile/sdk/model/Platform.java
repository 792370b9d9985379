package com.telmerex.mobile.sdk.model;

/**
 * Platform kinds, each with a display label such as "Android" or "iOS".
 */
public enum Platform {
  NONE("NONE"),
  ANDROID("Android"),
  IOS("iOS");

  private String label;

  Platform(String platform) {
    this.label = platform;
  }

  public final String getLabel() {
    return label;
  }
}
