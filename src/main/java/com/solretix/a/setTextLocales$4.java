/*
 * Focus listener for the screen's input field. When the field gains focus while it is enabled and
 * focusable, the listener posts a setTextLocales$4$4 task to the field, which requests the soft
 * keyboard. Losing focus, or a field that is disabled or not focusable, posts nothing. The static
 * Cardinal and init fields are counters stepped modulo 128 on each call.
 */
package com.solretix.a;

import android.view.View;

public final class setTextLocales$4 implements setFontFeatureSettings.getInstance {
    public static int Cardinal;
    public static int init = 1;
    public final setTextLocales this$0;

    public setTextLocales$4(setTextLocales setTextlocales) {
        this.this$0 = setTextlocales;
    }

    // When the input field gains focus, posts a task that opens the soft keyboard.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = Cardinal;
        init = cleanup$$ExternalSyntheticOutline0.m(i ^ 0x7a, (i & 0x7a) << 1, 1, 128);
        l1: {
            if (hasFocus) {
                // This uses the Cardinal value read above, so init becomes Cardinal + 23 modulo
                // 128.
                i += 23;
                init = i % 128;
                setTextLocales setTextlocales = this.this$0;
                if (setTextLocales.Cardinal(setTextlocales).isEnabled()) {
                    int i1 = Cardinal;
                    // This equals Cardinal + 77; for Cardinal 0 that is 77, which is odd, so the
                    // else-if branch checks focusability.
                    int i2 = ((i1 | 0x4e) << 1) - (i1 ^ 0x4e) - 1;
                    init = i2 % 128;
                    if (i2 % 2 == 0) {
                        boolean focusable = setTextLocales.Cardinal(setTextlocales).isFocusable();
                        int i3 = 81 / 0;
                        if (!focusable) {
                            break l1;
                        }
                    } else if (!setTextLocales.Cardinal(setTextlocales).isFocusable()) {
                        break l1;
                    }
                    View target = setTextLocales.Cardinal(setTextlocales);
                    setTextLocales$4$4 task = new setTextLocales$4$4();
                    task.Cardinal = this;
                    // View.post puts the task on the UI thread's message queue, so the keyboard is
                    // requested after this focus callback returns, not inside it.
                    target.post(task);
                    int counter = init;
                    int i3 = counter & ~0x7b | ~counter & 0x7b;
                    int i4 = -(-((counter & 0x7b) << 1));
                    Cardinal = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
                }
            }
        }
        int counter = init;
        // This equals init + 19.
        int i1 = (counter & 0x13) + (counter | 0x13);
        Cardinal = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }
}
