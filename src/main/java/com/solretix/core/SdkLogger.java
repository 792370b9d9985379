package com.solretix.core;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public final class SdkLogger {

    private static final SdkLogger INSTANCE = new SdkLogger();

    public static SdkLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("SdkLogger", message);
    }
}
