/*
 * After every edit, checks the day against the field's current maxDay. Once two digits other than
 * "00" are typed outside setup, it moves focus forward: to month when format24Hour is true,
 * otherwise to year.
 */
package ag.app.android.view.Components

import android.text.Editable
import android.text.TextWatcher

class DateFieldDayTextWatcher(private val dateField: DateField) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (dateField.checkDayWithinLimits(dateField.maxDay)) {
            // Focus manually to next field.
            if (dateField.format24Hour) {
                // The jump is skipped while duringSetup is true, so filling in text from code does
                // not steal focus.
                if (s != null &&
                    s.length == 2 &&
                    s.toString().equals("00").not() &&
                    !dateField.duringSetup
                ) {
                    // Move straight to the Month field
                    dateField.binding.month.requestFocus()
                }
            } else {
                if (s != null &&
                    s.length == 2 &&
                    s.toString().equals("00").not() &&
                    !dateField.duringSetup
                ) {
                    // Move straight to the Year field
                    dateField.binding.year.requestFocus()
                }
            }
        }
        s?.length
        // The listener is told about every change, whether or not the day was within limits.
        dateField.listener?.fieldChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
