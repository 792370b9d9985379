/*
 * Wraps a single EditText in a custom layout and configures it from XML attributes: masked
 * password input, IME action, hint, font and an optional input filter that drops characters. Only
 * the two-argument constructor inflates the layout and creates binding; the other methods forward
 * to the wrapped EditText through binding.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.CustomEditTextBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class CustomEditText extends LinearLayout {

    @Inject
    public FontProvider fontProvider;
    public CustomEditTextBinding binding;

    /**
     * Inflates nothing, so binding stays null after this constructor.
     */
    public CustomEditText(Context context) {
        super(context);

    }

    @SuppressLint("ClickableViewAccessibility")
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_edit_text, this, false);
        addView(view);
        EditText editText = ViewBindings.findChildViewById(view, R.id.edit_text);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.edit_text)));
        }
        LinearLayout rootLayout = (LinearLayout) view;
        binding = new CustomEditTextBinding(editText);

        if (isInEditMode()) {
            return;
        }
        this.fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        // Attributes are read by index within the CustomEditText styleable: 0 hint, 1 digit, 2
        // symbol, 3 password, 4 IME action, which defaults to IME_ACTION_NEXT.
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.CustomEditText, 0, 0);
        boolean password = a.getBoolean(3, false);
        boolean digit = a.getBoolean(1, false);
        boolean symbol = a.getBoolean(2, false);

        int imeOptions;

        imeOptions = a.getInt(4, EditorInfo.IME_ACTION_NEXT);
        String hint = a.getString(0);

        // The password attribute switches the field to masked text password input.
        if (password) {
            binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if (digit) {
            // Rejects digits, surrogate characters (e.g. emoji) and other symbols
            binding.editText.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
                // Deletions arrive with an empty source and always pass. Returning an empty string
                // drops the whole inserted range if any character fails, and null accepts it
                // unchanged; e.g. pasting "ab1" inserts nothing.
                if(end > start) {
                    char[] acceptedChars = new char[]{'1', '2', '3', '4', '5', '6','7', '8', '9', '0'};
                    for (int index = start; index < end; index++) {
                        int type = Character.getType(source.charAt(index));
                        if(new String(acceptedChars).contains(String.valueOf(source.charAt(index))) || type == Character.SURROGATE || type == Character.OTHER_SYMBOL){
                            return "";
                        }
                    }
                }
                return null;
            }});
        }

        if (symbol) {
            // Rejects surrogate characters (e.g. emoji) and other symbols
            binding.editText.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
                if(end > start) {
                    for (int index = start; index < end; index++) {
                        int type = Character.getType(source.charAt(index));
                        if(type == Character.SURROGATE || type == Character.OTHER_SYMBOL){
                            return "";
                        }
                    }
                }
                return null;
            }});
        }

        setImeOption(imeOptions);
        this.fontProvider.setFont(binding.editText, "Poppins-Regular");
        setHint(hint);

        binding.editText.setSelectAllOnFocus(false);

        // Recycled only on this path; in edit mode the constructor returns before the attributes
        // are obtained.
        a.recycle();
    }

    private void setImeOption(int imeOption) {
        binding.editText.setImeOptions(imeOption);
    }

    public String getText() {
        return this.binding.editText.getText().toString();
    }

    public void setText(String text) {
        this.binding.editText.setText(text);
    }

    private void setHint(String text) {
        this.binding.editText.setHint(text);
    }

    public void setTextColor(int color) {
        this.binding.editText.setTextColor(color);
    }

    /**
     * Accepts strings Color.parseColor understands, such as "#FF0000"; an unparsable value throws,
     * is caught and logged, and leaves the color unchanged.
     */
    public void setTextColor(String color) {
        try {
            this.binding.editText.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNextFocusLeft(int nextFocusLeft) {
        binding.editText.setNextFocusLeftId(nextFocusLeft);
    }

    public void setNextFocusRight(int nextFocusRight) {
        binding.editText.setNextFocusRightId(nextFocusRight);
    }

    public void setNextFocusUp(int nextFocusUp) {
        binding.editText.setNextFocusUpId(nextFocusUp);
    }

    public void setNextFocusDown(int nextFocusDown) {
        binding.editText.setNextFocusDownId(nextFocusDown);
    }

    /**
     * Adds rather than replaces, so each call registers one more watcher.
     */
    public void setOnTextChangedListener(TextWatcher textWatcher) {
        this.binding.editText.addTextChangedListener(textWatcher);
    }
}
