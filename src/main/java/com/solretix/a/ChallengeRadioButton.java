package com.solretix.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One option of a select challenge; ChallengeRadioGroup swaps its drawable to show the choice.
 */
public class ChallengeRadioButton extends RadioButton {

    public ChallengeRadioButton(Context context) {
        super(context);
    }

    public ChallengeRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setCCAButtonDrawable(int resId) {
        setButtonDrawable(resId);
    }
}
