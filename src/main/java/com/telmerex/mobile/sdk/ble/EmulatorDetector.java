/*
 * Guesses whether the app runs on an emulator by matching the build fingerprint, model, brand,
 * device and product against common emulator patterns, returning true on any single match.
 */
package com.telmerex.mobile.sdk.ble;

import android.os.Build;

public final class EmulatorDetector {

  public static final boolean isEmulator() {
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk".equals(Build.PRODUCT);
  }
}
