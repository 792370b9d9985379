/*
 * Runnable posted by setTextLocales$4 once the input field has focus. It gets the
 * InputMethodManager through the screen's stored context reference and asks it to show the
 * keyboard for the field returned by Cardinal. Along the way it advances the shared getUiType and
 * getThreeDSRequestorAppURL counters on setTextLocales.
 */
package com.solretix.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.Reference;

public final class setTextLocales$4$4 implements Runnable {
    public static int cca_continue = 1;
    public static int getInstance;
    /**
     * Focus listener that posted this task; its this$0 gives the screen whose field and context
     * are used.
     */
    public setTextLocales$4 Cardinal;

    // Shows the soft keyboard for the focused input field.
    @Override
    public final void run() {
        int counter = getInstance;
        cca_continue = (-2 - ~(((counter | 0x6e) << 1) - (counter ^ 0x6e))) % 128;
        setTextLocales$4 owner = this.Cardinal;
        setTextLocales locales = owner.this$0;
        int appUrlCounter = setTextLocales.getThreeDSRequestorAppURL;
        int next = CardinalRenderType$$ExternalSyntheticOutline0.m((appUrlCounter | 0x6a) << 1,
                appUrlCounter ^ 0x6a, 1, 128);
        setTextLocales.getUiType = next;
        Reference contextRef = locales.setUiType;
        // This equals next + 57 and is stored back as the other shared counter, which
        // setTextLocales$2 also updates.
        int i = (next & 0x3a) + (next | 0x3a) - 1;
        setTextLocales.getThreeDSRequestorAppURL = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) ((Context) contextRef.get())
                .getSystemService("input_method");
        // getSystemService can return null, in which case the keyboard request is skipped; flag 1
        // is InputMethodManager.SHOW_IMPLICIT.
        if (inputMethodManager != null) {
            int counter1 = cca_continue;
            int i1 = ((counter1 | 0x49) << 1) - ~-(~counter1 & 0x49 | counter1 & ~0x49) - 1;
            getInstance = i1 % 128;
            int i2 = i1 % 2;
            inputMethodManager.showSoftInput(setTextLocales.Cardinal(owner.this$0), 1);
        }
        int counter1 = cca_continue;
        getInstance = ((counter1 ^ 0x6f) + ((counter1 & 0x6f) << 1)) % 128;
    }
}
