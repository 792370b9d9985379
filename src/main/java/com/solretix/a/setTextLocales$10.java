/*
 * Click handler for the challenge screen's cancel control: it reports a "Cancel pressed" event for
 * "Native Challenge Screen" with a null third argument, then passes the owning setTextLocales to
 * its static CardinalEnvironment method.
 */
package com.solretix.a;

import android.view.View;

public final class setTextLocales$10 implements setFontFeatureSettings.init {
    public static int configure;
    public static int init = 1;
    public setTextLocales getInstance;

    @Override
    public final void onClick(View view) {
        // The two static counters only step each other modulo 128: this bit mix equals configure +
        // 7, so configure 0 makes init 7.
        int counter = configure;
        int i = counter & 7;
        int i1 = -(-(counter | 7));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        init = i2 % 128;
        int i3 = i2 % 2;
        if (i3 == 0) {
            setTextMetricsParams.getSDKVersion().init("Native Challenge Screen", "Cancel pressed", null);
            setTextLocales.CardinalEnvironment(this.getInstance);
            throw null;
        }
        setTextMetricsParams.getSDKVersion().init("Native Challenge Screen", "Cancel pressed", null);
        setTextLocales.CardinalEnvironment(this.getInstance);
        // This mix reduces to init + 47, so init 7 gives configure 54.
        int counter1 = init;
        int i4 = -2 - ~((counter1 & 0x30) + (counter1 | 0x30));
        configure = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }
}
