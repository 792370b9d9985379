package com.solretix.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences, with the app's last update time under a fixed key.
 */
public final class PrefsStore {

    private static final String LAST_UPDATE_TIME = "LastUpdateTime";

    private final SharedPreferences preferences;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStore open(Context context) {
        return new PrefsStore(context.getSharedPreferences("SDKPrefs", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Zero when nothing is stored. */
    public long getLong() {
        return preferences.getLong(LAST_UPDATE_TIME, 0L);
    }

    public void putLong(long value) {
        preferences.edit().putLong(LAST_UPDATE_TIME, value).apply();
    }
}
