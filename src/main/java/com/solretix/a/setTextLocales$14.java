/*
 * Runnable that returns the challenge screen to its normal state after setTextLocales$15 has
 * blocked it. It re-enables one control when a check passes, and makes the field returned by
 * Cardinal focusable again when cca_continue returns "01". It also hides the indicator view and
 * lets the window take touches again. The static Cardinal and cca_continue fields are counters
 * that run() steps modulo 128, and their parity picks between branches.
 */
package com.solretix.a;

public final class setTextLocales$14 implements Runnable {
    public static int Cardinal;
    public static int cca_continue = 1;
    /**
     * Screen whose views are restored, fixed when the task is built.
     */
    public final setTextLocales this$0;

    public setTextLocales$14(setTextLocales setTextlocales) {
        this.this$0 = setTextlocales;
    }

    // Re-enables input and hides the progress indicator.
    @Override
    public final void run() {
        int counter = cca_continue;
        // This bit mix equals cca_continue + 17, so the starting value 1 gives Cardinal 18, an
        // even value that takes the else-if branch.
        int i = counter & 0x11;
        int i1 = (counter | 0x11) & ~i;
        int i2 = i << 1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        Cardinal = i3 % 128;
        int i4 = i3 % 2;
        setTextLocales setTextlocales = this.this$0;
        l1: {
            if (i4 != 0) {
                setHyphenationFrequency frequency = setTextLocales.CardinalUiType(setTextlocales);
                int i5 = 46 / 0;
                if (frequency == null) {
                    break l1;
                }
            } else if (setTextLocales.CardinalUiType(setTextlocales) == null) {
                break l1;
            }
            int counter1 = cca_continue;
            Cardinal = CardinalRenderType$$ExternalSyntheticOutline0.m((counter1 ^ 0x73 | counter1 & 0x73)
                    << 1, ~-(~counter1 & 0x73 | counter1 & ~0x73), 1, 128);
            // The control is re-enabled only when setRequestTimeout returns true for this screen;
            // a null control or a false result leaves it as it is and goes on to the focus check.
            if (setTextLocales.setRequestTimeout(setTextlocales)) {
                int i5 = Cardinal;
                int i6 = ((i5 ^ 0x57 | i5 & 0x57) << 1) - (~i5 & 0x57 | i5 & ~0x57);
                cca_continue = i6 % 128;
                int i7 = i6 % 2;
                setTextLocales.CardinalUiType(setTextlocales).setEnabled(true);
                int counter2 = cca_continue;
                int i8 = counter2 & 0x4d;
                int i9 = (counter2 ^ 0x4d | i8) << 1;
                int i10 = -((counter2 | 0x4d) & ~i8);
                Cardinal = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
            }
        }
        // Focusability is restored only in the "01" case, the same condition under which
        // setTextLocales$15 removed it.
        if (setTextLocales.cca_continue(setTextlocales).equals("01")) {
            int i5 = Cardinal;
            int i6 = i5 & 0x43;
            int i7 = (i5 | 0x43) & ~i6;
            int i8 = -(-(i6 << 1));
            cca_continue = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
            setTextLocales.Cardinal(setTextlocales).setFocusable(true);
            int i9 = Cardinal;
            cca_continue = ((i9 & 0x2d) + (i9 | 0x2d)) % 128;
        }
        setTextLocales.getString(setTextlocales).setVisibility(8);
        // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; clearing it lets the window receive
        // touches again.
        setTextlocales.getWindow().clearFlags(16);
        setTextLocales.cleanup(setTextlocales).setEnabled(true);
        int i5 = Cardinal;
        cca_continue = cleanup$$ExternalSyntheticOutline0.m(i5 & 0xe, i5 | 0xe, 1, 128);
    }
}
