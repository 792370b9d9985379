package com.solretix.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One option of a select challenge; setHighlightColor swaps its drawable to show the choice.
 */
public class setBreakStrategy extends RadioButton {

    public setBreakStrategy(Context context) {
        super(context);
    }

    public setBreakStrategy(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setCCAButtonDrawable(int resId) {
        setButtonDrawable(resId);
    }
}
