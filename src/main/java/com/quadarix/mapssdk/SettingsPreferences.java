/*
 * Keeps the SDK version and version code, and per-key validity flags, in one private
 * SharedPreferences file. Reads happen on the calling thread, while both writers post their work
 * to a static TaskRunner created on first use.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.content.SharedPreferences;

final class SettingsPreferences {

    static TaskRunner executor;

    public static boolean isSdkVersionChanged(Context context, String MISDKVersion, int MISDKVersionCode) {
        SharedPreferences preferences = context.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", Context.MODE_PRIVATE);

        String savedVersion = preferences.getString("MISDKVersion", null);
        int savedVersionCode = preferences.getInt("MISDKVersionCode", 0);

        // Returns true only when an earlier version was saved, its string differs and the new code
        // is larger. Example: saved "1.0"/10 with current "1.1"/11 gives true. A first run with
        // nothing saved, or a downgrade, gives false.
        return savedVersion != null
                && savedVersionCode != 0
                && !savedVersion.contentEquals(MISDKVersion)
                && MISDKVersionCode > savedVersionCode;
    }

    public static void saveSdkVersion(Context context, String MISDKVersion, int MISDKVersionCode) {
        // The write runs on the TaskRunner and then through apply, so it may not have landed when
        // this method returns.
        getExecutor().execute(() -> {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putString("MISDKVersion", MISDKVersion);
            editor.putInt("MISDKVersionCode", MISDKVersionCode);

            editor.apply();
        });
    }

    public static void clearApiKeyValidity(Context context, String apiKey) {
        getExecutor().execute(() -> {
            SharedPreferences preferences = context.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", Context.MODE_PRIVATE);

            // String.valueOf turns a null key into the text "null", so null still maps to a fixed
            // preference name.
            String keyToRemove = "APIKeyValidity_".concat(String.valueOf(apiKey));
            // A missing entry defaults to true and is therefore written as false. An entry already
            // false causes no write.
            if (preferences.getBoolean(keyToRemove, true)) {
                SharedPreferences.Editor editor = preferences.edit();

                editor.putBoolean(keyToRemove, false);
                editor.apply();
            }
        });
    }

    private static TaskRunner getExecutor() {
        if (executor == null) {
            executor = new TaskRunner();
        }

        return executor;
    }
}
