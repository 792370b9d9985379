/*
 * Click handler that toggles the section returned by CardinalConfigurationParameters between shown
 * and hidden. It sets the header from getActionCode to a plus icon when collapsed and a minus icon
 * when expanded. Its static init and cca_continue counters are stepped modulo 128 on every click,
 * and their parity selects which collapse branch runs.
 */
package com.solretix.a;

import ag.app.android.R;

import android.view.View;

public final class setTextLocales$3 implements setFontFeatureSettings.init {
    public static int cca_continue = 1;
    public static int init;
    public setTextLocales getInstance;

    // Expands or collapses the section and swaps its plus/minus icon.
    @Override
    public final void onClick(View view) {
        int counter = init;
        // This equals init + 111, so init 0 gives cca_continue 111.
        cca_continue = ((counter & ~0x6f | ~counter & 0x6f) + ((counter & 0x6f) << 1)) % 128;
        if (setTextLocales.CardinalConfigurationParameters(this.getInstance).getVisibility() == 0) {
            // With init 0 this is 105, which is odd, so the else branch hides the section with
            // View.GONE (8) and draws the plus icon at the end edge.
            int i = init + 105;
            cca_continue = i % 128;
            if (i % 2 == 0) {
                setTextLocales.CardinalConfigurationParameters(this.getInstance).setVisibility(49);
                setTextLocales.getActionCode(this.getInstance).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 1);
            } else {
                setTextLocales.CardinalConfigurationParameters(this.getInstance).setVisibility(8);
                setTextLocales.getActionCode(this.getInstance).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
            }
            int counter1 = cca_continue;
            int i1 = counter1 & 0x49;
            init = CardinalRenderType$$ExternalSyntheticOutline0.m((counter1 ^ 0x49 | i1) << 1,
                    ~-((counter1 | 0x49) & ~i1), 1, 128);
            return;
        }
        setTextLocales.CardinalConfigurationParameters(this.getInstance).setVisibility(0);
        setTextLocales.getActionCode(this.getInstance).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
        int counter1 = cca_continue;
        int i = counter1 & 0x27;
        // This sums to cca_continue + 39; with 111 it leaves init at 150 % 128 = 22.
        init = (i + (counter1 ^ 0x27 | i)) % 128;
    }
}
