/*
 * Builds a masked entry for a passport expiry date from the date_of_birth_field layout: an edit
 * text that only takes digits, spaces and slashes, plus a hint view that shows the typed text
 * followed by the unfilled rest of the "dd / mm / yyyy" template. A text watcher inserts and
 * removes the " / " separators as the length changes. The focus listener clears the field on entry
 * and checks the date on exit. getDate turns the shown text into dash form, both for that check
 * and for callers.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Handler.Support.SupportHandler;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

/**
 * Component that displays a date field for the passport expiry date.
 */
public class PassportExpiryDateField extends LinearLayout {

    /**
     * Holds the root, the edit text and the hint view; every method here reads binding.context as
     * the MaterialEditText and binding.preferences as the hint TextView.
     */
    public final SupportHandler binding;

    @Inject
    public FontProvider fontProvider;

    /**
     * Flag for checking for backspace pressed.
     */
    public boolean backspacePressed = false;

    public PassportExpiryDateField(Context context) {
        this(context, null);
    }

    public PassportExpiryDateField(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.date_of_birth_field, this, false);
        addView(root);

        // A layout without either view fails construction at once with a NullPointerException that
        // names the resource, rather than failing later on first use.
        MaterialEditText dateOfBirthEditText = ViewBindings.findChildViewById(root, R.id.date_of_birth_edit_text);
        if (dateOfBirthEditText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.date_of_birth_edit_text)));
        }
        TextView hintTextView = ViewBindings.findChildViewById(root, R.id.hint_text_view);
        if (hintTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.hint_text_view)));
        }
        binding = new SupportHandler((ConstraintLayout) root, dateOfBirthEditText, hintTextView);

        // In the layout preview only the views are bound; no fonts, filters or listeners are
        // attached.
        if (isInEditMode())
            return;

        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        fontProvider.setFont(dateOfBirthEditText, "Poppins-Regular");
        fontProvider.setFont(hintTextView, "Poppins-Regular");

        // Any inserted chunk with a character other than a digit, space or slash is rejected
        // whole: pasting "12/05x" inserts nothing. Returning null keeps the input as typed.
        // Deletions have an empty source, so they skip the check.
        dateOfBirthEditText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    if(end>start) {
                        char[] acceptedChars = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',' ','/' };
                        final String validChars = new String(acceptedChars);
                        for(int index = start; index < end; index++){
                            int charType = Character.getType(source.charAt(index));
                            if (!validChars.contains(String.valueOf(source.charAt(index))) || charType == Character.SURROGATE || charType == Character.OTHER_SYMBOL)
                                return "";
                        }
                    }

                    return null;
                },

                new InputFilter.LengthFilter(14)
        });

        dateOfBirthEditText.setEditTextType(InputType.TYPE_CLASS_NUMBER);
        dateOfBirthEditText.setBackground(null);
        dateOfBirthEditText.setHint(Utils.getString(getContext(), R.string.registrationCard_passportExpiry));
        dateOfBirthEditText.setSelectAllOnFocus(true);
        hintTextView.setText("dd / mm / yyyy");

        dateOfBirthEditText.setOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When after is 0 and the old text is non-empty, characters are being removed
                // without replacement, which is how a backspace reaches the watcher.
                backspacePressed = after == 0 && s.length() != 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = s.length();

                // Backspace over a separator: at length 4 ("12 /") or 9 ("12 / 03 /"), the text is
                // cut to its first textLength - 3 characters, giving "1" or "12 / 0", and the
                // cursor moves to the end.
                if (backspacePressed) {
                    if (textLength == 4 || textLength == 9) {
                        String newText = ((MaterialEditText) binding.context).getText().substring(0, textLength - 3);
                        ((MaterialEditText) binding.context).setText(newText);
                        ((MaterialEditText) binding.context).setSelection(newText.length());
                    }
                }

                else {
                    // Typing the second digit of the day (length 2) or of the month (length 7)
                    // appends " / ". So "12" becomes "12 / " and "12 / 03" becomes "12 / 03 / ",
                    // and the four year digits then reach length 14.
                    if (textLength == 2 || textLength == 7) {
                        String newText = ((MaterialEditText) binding.context).getText() + " / ";
                        ((MaterialEditText) binding.context).setText(newText);
                        ((MaterialEditText) binding.context).setSelection(newText.length());
                    }
                }

                // The hint shows the typed text over the unfilled tail of the template: "12 / 0"
                // (6 characters) gives "12 / 0m / yyyy".
                if (((MaterialEditText) binding.context).getText() != null) {
                    ((TextView) binding.preferences).setText(((MaterialEditText) binding.context).getText() + "dd / mm / yyyy".substring(((MaterialEditText) binding.context).getText().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((MaterialEditText) binding.context).binding.checkmark.setVisibility(View.GONE);
            }
        });

        dateOfBirthEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus always wipes the current text and resets the hint, so re-entering the
            // field starts the date over.
            if (hasFocus) {
                ((TextView) binding.preferences).setVisibility(VISIBLE);
                ((MaterialEditText) binding.context).setTextWithoutHighlight("");
                ((MaterialEditText) binding.context).highlight();
                ((TextView) binding.preferences).setText("dd / mm / yyyy");
            } else {
                // On leaving, an empty field hides the hint. A non-empty one is marked with an
                // error when DateUtils.isFutureStringDateValid rejects its dash form.
                int length = ((MaterialEditText) binding.context).getText().length();

                if (length == 0) {
                    ((TextView) binding.preferences).setVisibility(INVISIBLE);
                }

                if (length > 0 && !DateUtils.isFutureStringDateValid(getDate()))
                        ((MaterialEditText) binding.context).showError(null);

                ((MaterialEditText) binding.context).removeHighlight();
            }
        });

        // The cursor stays hidden until the field is clicked. The click listener then shows it and
        // moves it to the end, so typing continues after the last character and the separator
        // steps see lengths in order.
        dateOfBirthEditText.setCursorVisible(false);

        // set the cursor at the end of the text
        dateOfBirthEditText.setOnClickListener((v) -> {
            ((MaterialEditText) binding.context).setCursorVisible(true);
            ((MaterialEditText) binding.context).setSelection(((MaterialEditText) binding.context).getText().length());
        });
    }

    /**
     * Strips all whitespace and turns slashes into dashes, so the "dd / mm / yyyy" form becomes
     * "dd-mm-yyyy" and a partial "12 / 0" becomes "12-0".
     */
    public String getDate() {
        return ((MaterialEditText) binding.context).getText().replaceAll("\\s+", "").replace('/', '-');
    }

    /**
     * Gets the material edit text.
     * @return Material edit text, amongst the other errors are displayed.
     */
    public MaterialEditText getMaterialEditText() {
        return (MaterialEditText) binding.context;
    }

    /**
     * Sets the imeOptions for the {@link MaterialEditText}
     * @param option the imeOption to set the {@link MaterialEditText} to
     */
    public void setImeOption(int option) {
        ((MaterialEditText) binding.context).setImeOption(option);
    }

    /**
     * Only text already in the full two-digit, two-digit, four-digit shape with " / " separators
     * is accepted. Blank input, dash form or partial input leaves the field unchanged.
     */
    public void setText(String date) {
        if (!StringUtils.isBlank(date) && date.matches("\\d{2} / \\d{2} / \\d{4}")) {
            ((MaterialEditText) binding.context).setText(date);
        }
    }

    /**
     * Hands the watcher to the edit text through the same setter the constructor uses for its
     * formatting watcher.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        ((MaterialEditText) binding.context).setOnTextChangedListener(textWatcher);
    }

    public void setupCheckmark(int viewId, int topMargin) {
        ((MaterialEditText) binding.context).setupCheckmark(viewId, topMargin);
    }
}
