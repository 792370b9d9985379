/*
 * Allows an insertion only if every character in it is a digit. Returning "" drops the whole
 * insertion, so pasting "1a" inserts nothing. Returning null keeps the input unchanged.
 */
package ag.app.android.view.Components

import android.text.InputFilter
import android.text.Spanned

class DateFieldDigitsInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // When end equals start the change is a pure deletion, and it is always let through.
        if (end > start) {
            val allowed = charArrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0')
            val destTxt = source
            for (i in start until end) {
                if (String(allowed).contains(destTxt[i])) {
                    continue
                }
                return ""
            }
        }
        return null
    }
}
