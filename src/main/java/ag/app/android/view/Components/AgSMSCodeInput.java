/*
 * A single code entry field built from an inflated layout that holds an edit text and an underline
 * view. Its text, colour, selection and focus methods all work through the binding. Only the
 * two-argument constructor inflates the layout and sets the binding, so the other methods need a
 * view created that way. Outside the layout editor preview, it also applies a font and registers
 * itself as the edit text's delete listener.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.ConfirmationEditText;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgSmsCodeInputBinding;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.viewbinding.ViewBindings;

public class AgSMSCodeInput extends LinearLayout implements ConfirmationEditText.deleteFieldListener {

    public AgSmsCodeInputBinding binding;

    public AgSMSCodeInput(Context context) { super(context); }
    public AgSMSCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.ag_sms_code_input, this, false);
        addView(view);

        // i always holds the ID currently being looked up, so the exception below names the first
        // view missing from the layout.
        int i = R.id.number;
        ConfirmationEditText number = ViewBindings.findChildViewById(view, i);
        if (number != null) {
            i = R.id.number_underscore;
            View numberUnderscore = ViewBindings.findChildViewById(view, i);
            if (numberUnderscore != null) {
                LinearLayout rootView = (LinearLayout) view;
                binding = new AgSmsCodeInputBinding(rootView, number, numberUnderscore);
                // In the layout editor preview, setup stops here, before the application object is
                // cast to the app's class.
                if (this.isInEditMode())
                    return;
                ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get().setFont(number, "Poppins-Regular");
                number.setListener(this);
                return;
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * Leading and trailing whitespace is dropped, so a field holding only spaces returns an empty
     * string.
     */
    public String getText() {
        return binding.number.getText().toString().trim();
    }

    public void setEnabled(boolean enabled) {
        binding.number.setEnabled(enabled);
    }

    public ConfirmationEditText getNumberEditText() {
        return binding.number;
    }

    public void setUnderscoreColor(@ColorRes int color) {
        binding.numberUnderscore.setBackground(new ColorDrawable(Utils.getColor(getContext(), color)));
    }
    /**
     * Applies one colour resource to both the underline and the typed text.
     */
    public void setTintColor(@ColorRes int color) {
        setUnderscoreColor(color);
        binding.number.setTextColor(Utils.getColor(getContext(), color));
    }
    public void setSelection(int index) {
        binding.number.setSelection(index);
    }

    public void setText(CharSequence text) { binding.number.setText(text); }

    /**
     * Only the underline fades; the container and the edit text keep their alpha.
     */
    @Override
    public void setAlpha(float alpha) {
        binding.numberUnderscore.setAlpha(alpha);
    }

    /**
     * Focus always goes to the edit text, and the direction and previous rectangle are not used.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean viewRequest = binding.number.requestFocus();
        return viewRequest;
    }

}
