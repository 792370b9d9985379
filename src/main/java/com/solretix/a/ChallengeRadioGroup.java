/*
 * A LinearLayout that holds ChallengeRadioButton children and keeps a selectedId, which every
 * constructor sets to -1. addButton gives each button a ChallengeRadioClickListener that holds
 * this group and that button, then adds the button through the superclass. The overridden
 * addView(View) never attaches its argument. Both methods also rewrite the static Cardinal and
 * configure fields with integer arithmetic reduced mod 128.
 */
package com.solretix.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChallengeRadioGroup extends LinearLayout {
    public static int Cardinal = 1;
    public static int configure = 0;
    public int selectedId;

    // Children are attached through addButton(ChallengeRadioButton) instead
    @Override
    public final void addView(View view) {
        int state = Cardinal;
        int merged = state | 111;
        int shifted = merged << 1;
        int diff = -(~(state & 111) & merged);
        // Only the static configure changes here, and the view argument is dropped.
        configure = (((shifted | diff) << 1) - (diff ^ shifted)) % 128;
    }

    public ChallengeRadioGroup(Context context) {
        super(context);
        this.selectedId = -1;
    }

    public ChallengeRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectedId = -1;
    }

    public ChallengeRadioGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.selectedId = -1;
    }

    public final void addButton(ChallengeRadioButton view) {
        int state = configure;
        // With configure at 0 this gives (0^59 + 0) % 128 = 59.
        Cardinal = ((state ^ 59) + ((state & 59) << 1)) % 128;
        // The check is true for any non-null argument, so a null button skips the listener but
        // still reaches super.addView.
        if (view instanceof ChallengeRadioButton) {
            ChallengeRadioClickListener listener = new ChallengeRadioClickListener();
            listener.group = this;
            listener.button = view;
            view.setOnClickListener(listener);
            int current = configure;
            int low = current & 1;
            int merged = current ^ 1 | low;
            Cardinal = ((low ^ merged) + ((merged & low) << 1)) % 128;
        }
        // The superclass call is required because this class's own addView(View) discards the
        // view.
        super.addView(view);
        int next = Cardinal;
        int masked = next & 73;
        int sum = masked - ~-(-(next ^ 73 | masked)) - 1;
        configure = sum % 128;
        // When sum is odd, throw null raises a NullPointerException after the button has already
        // been added.
        if (sum % 2 != 0) {
            throw null;
        }
    }
}
