/*
 * Builds the card-number preview as the user types. It checks the card type from the first four
 * characters, sets the length limit, zero-pads the digits, sends the grouped text to setNumber and
 * moves focus at the limit.
 */
package ag.app.android.view.Payment.AddCard.Utils;

import ag.app.android.view.Payment.AddCard.AddCardView;

import android.text.Editable;
import android.text.TextWatcher;

import ag.app.android.Utils.StringUtils;

public final class CreditCardFormattingTextWatcher implements TextWatcher {

    public final AddCardView listener;

    public CreditCardFormattingTextWatcher(AddCardView listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardText = s.toString();
        int length = cardText.length();
        StringBuilder number = new StringBuilder(cardText);

        String bin = cardText.trim().substring(0, Math.min(length, 4));

        listener.validateCardType(bin);

        //Length
        int maxLength;
        // Below four characters the limit is 16; from four on it comes from the listener, after
        // validateCardType has seen the prefix.
        if (length < 4) maxLength = 16;
        else maxLength = listener.getCardMaxLength();

        listener.formatLength(maxLength);

        //Append 0s
        if (length == 0) listener.setNumber(0, "0000 0000 0000 0000");
        else {
            // Zeros fill up to maxLength, e.g. 4111 with a limit of 16 gets twelve zeros.
            int size = number.toString().trim().length() + 1;
            if (size < maxLength + 1)
                do {
                    number.append("0");
                } while (++size <= maxLength);
            cardText = StringUtils.insertPeriodically(number.toString().trim());
            // The cursor adds one position per complete group of four, so six digits give 7.
            listener.setNumber(length + (length / 4), cardText);
        }

        if (length == maxLength) listener.focusNext();
    }
}
