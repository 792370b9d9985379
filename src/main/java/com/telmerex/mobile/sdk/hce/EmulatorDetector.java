/*
 * Reports whether the app appears to run on an emulator by matching android.os.Build fields
 * against fixed string markers; the first match short-circuits the rest.
 */
package com.telmerex.mobile.sdk.hce;

import android.os.Build;

/**
 * Detects whether the app runs on an Android emulator.
 */
public final class EmulatorDetector {

    public static final boolean isEmulator() {
        boolean result = Build.FINGERPRINT.startsWith("generic");
        result = result || Build.FINGERPRINT.startsWith("unknown");
        result = result || Build.MODEL.contains("google_sdk");
        result = result || Build.MODEL.contains("Emulator");
        result = result || Build.MODEL.contains("Android SDK built for x86");
        // Brand and device must both start with generic; either one alone does not count.
        result = result || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        result = result || "google_sdk".equals(Build.PRODUCT);
        return result;
    }

}
