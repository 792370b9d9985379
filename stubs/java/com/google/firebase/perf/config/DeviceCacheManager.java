// Stand-in for Firebase Performance's device cache (firebase-perf, not served): called members
// only, the preferences it caches the settings in.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public class DeviceCacheManager {
    public SharedPreferences sharedPref;
}
