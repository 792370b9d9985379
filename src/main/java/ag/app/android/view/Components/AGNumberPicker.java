/*
 * A number picker that stops at its ends instead of wrapping and gives its EditText children the
 * Poppins-Medium font asset. The two addView variants with layout params load the typeface into
 * type. The one-argument variant reuses whatever type already holds.
 */
package ag.app.android.view.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class AGNumberPicker extends NumberPicker {

    public Typeface type;

    public AGNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWrapSelectorWheel(false);
    }

    public void addView(View child) {
        super.addView(child);
        if (child instanceof EditText) {
            ((EditText) child).setTypeface(type);
        }
    }

    public boolean performClick() {
        return super.performClick();
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The typeface is read from assets again for every child added through this path.
        type = Typeface.createFromAsset(getContext().getAssets(), "Poppins-Medium.ttf");
        if (child instanceof EditText) {
            ((EditText) child).setTypeface(type);
        }
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        type = Typeface.createFromAsset(getContext().getAssets(), "Poppins-Medium.ttf");
        if (child instanceof EditText) {
            ((EditText) child).setTypeface(type);
        }
    }
}
