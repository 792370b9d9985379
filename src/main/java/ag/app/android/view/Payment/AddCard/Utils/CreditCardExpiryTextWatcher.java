/*
 * Formats an MM/YY expiry field as the user types. It keeps the text to at most five characters,
 * inserts or moves the slash, pads a lone month digit and flags months above 12 or past years.
 * After each edit it sends a zero-padded five-character preview to setExpiry, using the typed
 * length as the cursor.
 */
package ag.app.android.view.Payment.AddCard.Utils;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Payment.AddCard.AddCardView;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

public final class CreditCardExpiryTextWatcher implements TextWatcher {

    public final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    public boolean longer = false;

    public final MaterialEditText etCard;
    public final AddCardView listener;

    public CreditCardExpiryTextWatcher(MaterialEditText etCard, AddCardView listener) {
        this.etCard = etCard;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        etCard.removeError();
        // True when the edit added more than it removed, which afterTextChanged uses to tell
        // typing from deleting.
        longer = count > before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardText = s.toString();
        int length = cardText.length();

        // A first digit of 2 to 9 can only be a one-digit month, so 5 becomes 05; 0 and 1 wait for
        // a second digit.
        if (length == 1 && !cardText.contains("/") && Integer.parseInt(cardText) > 1) {
            cardText = "0" + cardText;
            length = cardText.length();
            etCard.setText(cardText);
            etCard.setSelection(etCard.getText().length());
        }

        // Drops a sixth character so the field never exceeds MM/YY.
        if (length >= 6) {
            s.delete(length - 1, length);
            return;
        }

        StringBuilder date = new StringBuilder(cardText);

        if (length == 2) {
            if (!longer) {
                // Deleting back to two characters keeps only the first, so erasing the slash of
                // 05/ leaves 0.
                date.delete(1, 3);
                length--;
                etCard.setText(date.toString());
                etCard.setSelection(etCard.getText().length());
            } else {
                if (!date.toString().contains("/")) {
                    date.append("/");
                    length++;
                    etCard.setText(date.toString());
                    etCard.setSelection(etCard.getText().length());
                }
            }
        }

        if (length >= 4) {
            if (cardText.contains("/")) {
                String[] split = cardText.split("/");
                // Moves the slash to just after two digits when one side holds three, e.g. 051/
                // becomes 05/1.
                if (split[0].length() >= 3) {
                    date.delete(0, date.length());
                    date.append(split[0]);
                    date.insert(2, "/");
                    etCard.setText(date.toString());
                    etCard.setSelection(etCard.getText().length());
                } else if (split.length >= 2 && split[1].length() >= 3) {
                    date.delete(0, date.length());
                    date.append(split[1]);
                    date.insert(2, "/");
                    etCard.setText(date.toString());
                    etCard.setSelection(etCard.getText().length());
                }
            } else {
                // Four or more characters with no slash get one inserted, e.g. 0512 becomes 05/12.
                date.insert(2, "/");
                etCard.setText(date.toString());
                etCard.setSelection(etCard.getText().length());
            }
        }

        if (length >= 3 && !cardText.substring(0, 2).contains("/") && Integer.parseInt(cardText.substring(0, 2)) > 12)
            etCard.showError(Utils.getString(etCard.getContext(), R.string.addCard_dateError));

        // Reads YY as 20YY, so 05/19 is flagged once the current year is later than 2019.
        if (length >= 5 && !cardText.substring(3, 5).contains("/") && Integer.parseInt("20" + cardText.substring(3, 5)) < currentYear)
            etCard.showError(Utils.getString(etCard.getContext(), R.string.addCard_dateError));

        if (length == 0) listener.setExpiry(0, "00/00");
        else {
            // Pads the preview to five characters, with a slash at position three and zeros
            // elsewhere, e.g. 1 becomes 10/00.
            int size = date.toString().trim().length() + 1;
            if (size < 6)
                do {
                    date.append((size == 3) ? ("/") : ("0"));
                } while (++size <= 5);
            listener.setExpiry(length, date.toString());
        }
    }
}
