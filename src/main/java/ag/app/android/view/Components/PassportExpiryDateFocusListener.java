/*
 * Handles focus changes for a PassportExpiryDateField with the same steps as the field's own focus
 * lambda, reaching the edit text and hint view through the field's binding.
 */
package ag.app.android.view.Components;

import ag.app.android.Handler.Support.SupportHandler;
import ag.app.android.Utils.DateUtils;

import android.view.View;
import android.widget.TextView;

public final class PassportExpiryDateFocusListener implements View.OnFocusChangeListener {
    public final PassportExpiryDateField field;

    public PassportExpiryDateFocusListener(PassportExpiryDateField passportExpiryDateField) {
        this.field = passportExpiryDateField;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PassportExpiryDateField field = this.field;
        SupportHandler binding = field.binding;
        // Gaining focus clears the entered text, highlights the field and resets the hint to the
        // template, so editing starts from an empty date.
        if (hasFocus) {
            ((TextView) binding.preferences).setVisibility(View.VISIBLE);
            MaterialEditText editText = (MaterialEditText) binding.context;
            editText.setTextWithoutHighlight("");
            editText.highlight();
            ((TextView) binding.preferences).setText("dd / mm / yyyy");
        } else {
            // Leaving an empty field hides the hint; non-empty text is marked with an error when
            // DateUtils.isFutureStringDateValid rejects field.getDate().
            int length = ((MaterialEditText) binding.context).getText().length();
            if (length == 0) {
                ((TextView) binding.preferences).setVisibility(View.INVISIBLE);
            }
            Object editText = binding.context;
            if (length > 0 && !DateUtils.isFutureStringDateValid(field.getDate())) {
                ((MaterialEditText) editText).showError(null);
            }
            ((MaterialEditText) editText).removeHighlight();
        }
    }
}
