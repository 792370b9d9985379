/*
 * Input filter that accepts an inserted chunk only when every character is a digit, space or
 * slash, the same rule as the passport expiry field's inline filter.
 */
package ag.app.android.view.Components;

import android.text.InputFilter;
import android.text.Spanned;

public final class PassportExpiryDateInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(end>start) {
            char[] acceptedChars = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',' ','/' };
            final String validChars = new String(acceptedChars);
            for(int index = start; index < end; index++){
                int charType = Character.getType(source.charAt(index));
                // One bad character drops the whole chunk by returning an empty replacement. Null
                // keeps the source unchanged, and empty sources such as deletions skip the check.
                if (!validChars.contains(String.valueOf(source.charAt(index))) || charType == Character.SURROGATE || charType == Character.OTHER_SYMBOL)
                    return "";
            }
        }

        return null;
    }
}
