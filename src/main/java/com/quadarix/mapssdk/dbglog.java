package com.quadarix.mapssdk;

import android.util.Log;

/**
 * SDK logging. Messages are written only in developer mode.
 */
public final class dbglog {

    static final String GENERAL_TAG = "QuadaRix: ";

    static boolean developerMode = false;

    private dbglog() {}

    public static boolean isDeveloperMode() {
        return developerMode;
    }

    public static void Log(String tag, String message) {
        if (developerMode) Log.d(GENERAL_TAG + tag, message);
    }

    public static void LogI(String tag, String message) {
        if (developerMode) Log.i(GENERAL_TAG + tag, message);
    }

    public static void LogW(String tag, String message) {
        if (developerMode) Log.w(GENERAL_TAG + tag, message);
    }

    public static void LogE(String tag, String message) {
        if (developerMode) Log.e(GENERAL_TAG + tag, message);
    }

    /**
     * Logs the message as an error when the condition does not hold.
     */
    public static void Assert(boolean condition, String message) {
        if (!condition) LogE("Assert", message);
    }
}
