/*
 * Runnable that calls getInstance on its setTextLocales with the held setBaselineAligned. It then
 * queues setTextLocales$14 through runOnUiThread, so the unblocking view changes happen on the UI
 * thread. It also steps the static getUiType and getThreeDSRequestorAppURL counters on
 * setTextLocales, which setTextLocales$4$4 steps as well.
 */
package com.solretix.a;

public final class setTextLocales$2 implements Runnable {
    public static int cca_continue = 1;
    public static int configure;
    public setBaselineAligned getInstance;
    public setTextLocales init;

    @Override
    public final void run() {
        int counter = configure;
        int i = counter & 0x5f;
        int i1 = (counter ^ 0x5f | i) << 1;
        int i2 = -((counter | 0x5f) & ~i);
        cca_continue = ((i1 & i2) + (i2 | i1)) % 128;
        int uiType = setTextLocales.getUiType;
        // This equals getUiType + 33; getUiType 0 gives 33, whose odd remainder lets run() reach
        // the hand-off to the UI thread.
        int i3 = (uiType & 0x21) + (uiType | 0x21);
        setTextLocales.getThreeDSRequestorAppURL = i3 % 128;
        int i4 = i3 % 2;
        setTextLocales locales = this.init;
        locales.getInstance(this.getInstance);
        if (i4 == 0) {
            throw null;
        }
        locales.runOnUiThread(new setTextLocales$14(locales));
        int appUrlCounter = setTextLocales.getThreeDSRequestorAppURL;
        int i5 = appUrlCounter & 0x1d;
        int i6 = -(-(appUrlCounter | 0x1d));
        // Adds 29 to the other shared counter, so 33 puts getUiType at 62.
        setTextLocales.getUiType = ((i5 & i6) + (i6 | i5)) % 128;
        int counter1 = cca_continue;
        configure = ((counter1 & 0x6d) + (counter1 | 0x6d)) % 128;
    }
}
