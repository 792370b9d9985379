package com.brivono.fs.trframework;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Follows whether the app is in the foreground, for the framework's logs.
 */
public final class TRAppLifecycleObserver implements DefaultLifecycleObserver {
    private static volatile AppState state = AppState.Unknown;
    private static KeyguardManager keyguardManager;

    /**
     * Starts following the process lifecycle; call on the main thread.
     */
    public static void register(Context context) {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new TRAppLifecycleObserver());
    }

    public static AppState getState() {
        return state;
    }

    public static boolean isPhoneLocked() {
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        state = AppState.Foreground;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        state = AppState.Background;
    }
}
