package com.quadarix.mapssdk;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Forwards only configuration changes to the QuadaRix instance. Trim-memory and low-memory
 * callbacks are ignored.
 */
class ConfigChangeForwarder implements ComponentCallbacks2 {

    static final String TAG = "by";

    public ConfigChangeForwarder() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        QuadaRix.getInstance().notifyConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
    }
}
