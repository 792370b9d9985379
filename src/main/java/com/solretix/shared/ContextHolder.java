package com.solretix.shared;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context the SDK was configured with.
 */
public final class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
