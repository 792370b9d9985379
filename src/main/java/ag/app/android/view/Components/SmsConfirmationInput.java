/*
 * Builds a six-character SMS code entry from one text field and six underscore marks, and asks the
 * confirmation screen to verify once six characters are present. The constructor inflates the
 * layout and resolves every child view. It then sets the font, records the underscores in order,
 * and wires the field's listener, text watcher and focus handler. The watcher reads checkLength on
 * every change, so setupTextListener can turn on trimming after construction. The listener given
 * to setListener must be a ConfirmationCodeFragment, because the watcher casts it before calling
 * confirmVerificationCode.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.SmsEditText;
import ag.app.android.aeroguest.databinding.SmsConfirmationEditTextLayoutBinding;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public class SmsConfirmationInput extends LinearLayout implements SmsEditText.ConfirmationEditTextListener {

    public final SmsConfirmationEditTextLayoutBinding binding;
    /**
     * Holds the marks in on-screen order 1 to 6, filled by the constructor. It stays empty in the
     * layout editor preview, so highlightUnderScore changes nothing there.
     */
    public final ArrayList<View> underscores = new ArrayList<>();
    public ConfirmSmsCodeListener listener;
    /**
     * While false, onTextChanged records no range and afterTextChanged trims nothing.
     */
    public boolean checkLength = false;

    public interface ConfirmSmsCodeListener {}

    public SmsConfirmationInput(Context context) {
        this(context, null);
    }

    public SmsConfirmationInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextWatcher textWatcher = new TextWatcher() {

            // Set while the watcher edits the text itself. The nested callback that replace
            // triggers then returns without trimming again or re-checking the length.
            private boolean formatting;
            private int mStart;
            private int mEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(checkLength) {
                    mStart = -1;
                    // Only pure insertions, where nothing was replaced, mark a range; for
                    // deletions and replacements mStart stays -1. The range starts right after the
                    // inserted text and is as long as the insertion, clipped to the text end.
                    // Typing one digit at the end of "12" gives start 2 and count 1, so mStart is
                    // 3 and mEnd is min(4, 3) = 3, an empty range. Pasting "45" at position 0 of
                    // "123" gives mStart 2 and mEnd 4, so "12" is cut and "453" remains.
                    if (before == 0) {
                        mStart = start + count;
                        mEnd = Math.min(mStart + count, s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    if (mStart >= 0 && checkLength) {
                        formatting = true;
                        s.replace(mStart, mEnd, "");
                        formatting = false;
                    }

                    // Runs after any trimming, so this is the final length. Reaching exactly six
                    // characters starts verification.
                    if (s.length() == 6) {
                        if (listener != null) {
                            ((ConfirmationCodeFragment) listener).confirmVerificationCode();
                        }
                    }
                }
            }
        };

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated with this layout as parent but not attached, so the XML root gets
        // layout parameters built for a LinearLayout; it is then added by hand.
        View root = inflater.inflate(R.layout.sms_confirmation_edit_text_layout, this, false);

        addView(root);

        // Resolve every required child view; the id of the first missing one is reported
        int missingId = R.id.input;
        SmsEditText input = (SmsEditText) ViewBindings.findChildViewById(root, R.id.input);
        if (input != null) {
            missingId = R.id.number_1_underscore;
            View number1Underscore = ViewBindings.findChildViewById(root, R.id.number_1_underscore);
            if (number1Underscore != null) {
                missingId = R.id.number_2_underscore;
                View number2Underscore = ViewBindings.findChildViewById(root, R.id.number_2_underscore);
                if (number2Underscore != null) {
                    missingId = R.id.number_3_underscore;
                    View number3Underscore = ViewBindings.findChildViewById(root, R.id.number_3_underscore);
                    if (number3Underscore != null) {
                        missingId = R.id.number_4_underscore;
                        View number4Underscore = ViewBindings.findChildViewById(root, R.id.number_4_underscore);
                        if (number4Underscore != null) {
                            missingId = R.id.number_5_underscore;
                            View number5Underscore = ViewBindings.findChildViewById(root, R.id.number_5_underscore);
                            if (number5Underscore != null) {
                                missingId = R.id.number_6_underscore;
                                View number6Underscore = ViewBindings.findChildViewById(root, R.id.number_6_underscore);
                                if (number6Underscore != null) {
                                    missingId = R.id.under_score_layout;
                                    // The container is only checked for presence; it is not kept
                                    // in the binding.
                                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.under_score_layout) != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        binding = new SmsConfirmationEditTextLayoutBinding(input, number1Underscore,
                                                number2Underscore, number3Underscore, number4Underscore,
                                                number5Underscore, number6Underscore);

                                        // In the layout editor preview the cast to the application
                                        // class below would not hold. Fonts, listeners and the
                                        // underscore list are skipped there, but the binding is
                                        // already set so the view still renders.
                                        if (isInEditMode()) return;

                                        ((AeroGuestApplication) context.getApplicationContext())
                                                .component.fontProvider.get().setFont(input, "Poppins-Regular");

                                        underscores.add(number1Underscore);
                                        underscores.add(number2Underscore);
                                        underscores.add(number3Underscore);
                                        underscores.add(number4Underscore);
                                        underscores.add(number5Underscore);
                                        underscores.add(number6Underscore);

                                        input.setListener(this);
                                        input.addTextChangedListener(textWatcher);

                                        // When the field gains focus while empty, the first mark
                                        // goes to full opacity and the rest are dimmed, showing
                                        // where the first character goes.
                                        input.setOnFocusChangeListener(new OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus &&
                                                        binding.input.getText() != null &&
                                                        binding.input.getText().length() == 0) {
                                                    highlightUnderScore(binding.number1Underscore);
                                                }
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null. The message names the resource of the first
        // missing view, for example input if the field itself is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Highlights the correct underscore so the user sees which character they are at
     * @param  activeUnderscore - underscore to highlight
     */
    public final void highlightUnderScore(View activeUnderscore) {
        // Uses equals, so passing a view that is not in the list dims every mark.
        for (View v : underscores) {
            if (v.equals(activeUnderscore)) {
                v.setAlpha(1f);
            } else {
                v.setAlpha(0.2f);
            }
        }
    }

    public String getConfirmationCode() {
        // Returns the field's current text, which may be shorter than six characters.
        return this.binding.input.getText().toString();
    }

    public ConfirmSmsCodeListener getListener() {
        return listener;
    }

    public void setListener(ConfirmSmsCodeListener listener) {
        this.listener = listener;
    }

    public void setupTextListener() {
        // Turns on trimming for all later edits; nothing in this class sets it back to false.
        checkLength = true;
    }
}
