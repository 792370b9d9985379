// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): tells its listener when
// the screen goes on or off.
package com.assaabloy.mobilekeys.api.ble.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ScreenOnOffReceiver extends BroadcastReceiver {
    public interface ScreenOnOffListener {
        void onScreenOff();

        void onScreenOn();
    }

    private final ScreenOnOffListener listener;
    private final Context context;

    public ScreenOnOffReceiver(ScreenOnOffListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
    }

    public void unRegister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.onScreenOff();
        } else {
            listener.onScreenOn();
        }
    }
}
