/*
 * Click handler that opens or closes one collapsible section of the setTextLocales screen, and
 * sets a matching end icon on the header text.
 */
package com.solretix.a;

import ag.app.android.R;

import android.view.View;

public final class setTextLocales$1 implements setFontFeatureSettings.init {
    public setTextLocales getInstance;

    // Expands or collapses the section and swaps its plus/minus icon.
    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE, so only a fully shown section is collapsed; a GONE
        // or INVISIBLE one is opened.
        if (setTextLocales.getEnvironment(this.getInstance).getVisibility() == 0) {
            setTextLocales.getEnvironment(this.getInstance).setVisibility(8);
            setTextLocales.setEnvironment(this.getInstance).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
            return;
        }
        setTextLocales.getEnvironment(this.getInstance).setVisibility(0);
        setTextLocales.setEnvironment(this.getInstance).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
    }
}
