/*
 * Runnable that puts the challenge screen into a blocked state while a step is in progress. It
 * disables the same controls that setTextLocales$14 later re-enables and shows the indicator view.
 * It also sets FLAG_NOT_TOUCHABLE, so the window ignores touches. Its cca_continue and configure
 * statics are counters stepped modulo 128 on each run.
 */
package com.solretix.a;

public final class setTextLocales$15 implements Runnable {
    public static int cca_continue;
    public static int configure = 1;
    public final setTextLocales this$0;

    public setTextLocales$15(setTextLocales setTextlocales) {
        this.this$0 = setTextlocales;
    }

    // Disables input, shows the progress indicator and blocks touches on the window.
    @Override
    public final void run() {
        int counter = cca_continue;
        // This equals cca_continue + 103, so from the starting 0 it sets configure to 103.
        int i = counter & 0x67;
        int i1 = counter | 0x67;
        configure = (((i | i1) << 1) - (i1 ^ i)) % 128;
        setTextLocales setTextlocales = this.this$0;
        l1: {
            // The control is disabled only when it is non-null and setRequestTimeout returns true,
            // the same test setTextLocales$14 uses before re-enabling it.
            if (setTextLocales.CardinalUiType(setTextlocales) != null) {
                int counter1 = configure;
                int i2 = counter1 & 0x75;
                int i3 = i2 - ~-(-(counter1 ^ 0x75 | i2)) - 1;
                cca_continue = i3 % 128;
                if (i3 % 2 != 0) {
                    boolean timeoutSet = setTextLocales.setRequestTimeout(setTextlocales);
                    int i4 = 84 / 0;
                    if (!timeoutSet) {
                        break l1;
                    }
                } else if (!setTextLocales.setRequestTimeout(setTextlocales)) {
                    break l1;
                }
                setTextLocales.CardinalUiType(setTextlocales).setEnabled(false);
                int counter2 = configure;
                int i4 = (counter2 ^ 0x7d | counter2 & 0x7d) << 1;
                int i5 = -(~counter2 & 0x7d | counter2 & ~0x7d);
                cca_continue = ((i4 & i5) + (i5 | i4)) % 128;
            }
        }
        // The double negation cancels, so focus is removed only when cca_continue returns "01".
        if (!!setTextLocales.cca_continue(setTextlocales).equals("01")) {
            int counter1 = configure;
            int i2 = counter1 ^ 0x2f;
            int i3 = (counter1 & 0x2f) << 1;
            cca_continue = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
            setTextLocales.Cardinal(setTextlocales).setFocusable(false);
            configure = (cca_continue + 99) % 128;
        }
        setTextLocales.cleanup(setTextlocales).setEnabled(false);
        setTextLocales.getString(setTextlocales).setVisibility(0);
        // setFlags(16, 16) turns on FLAG_NOT_TOUCHABLE; the second argument is the mask, so no
        // other window flag changes.
        setTextlocales.getWindow().setFlags(16, 16);
        int counter1 = configure;
        int i2 = counter1 & 0xb;
        int i3 = i2 + (counter1 ^ 0xb | i2);
        cca_continue = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }
}
