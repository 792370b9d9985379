package ag.app.android.view.Components

import android.text.Editable
import android.text.TextWatcher

class DateFieldMonthTextWatcher(private val dateField: DateField) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Cleared here and recomputed from the text below. The month's Delete handling reads it.
        dateField.monthEmpty = false
        if (dateField.checkMonthWithinLimits()) {
            // Focus manually to next field.
            if (dateField.format24Hour) {
                if (s != null && s.length == 2 && !dateField.duringSetup) {
                    // Move straight to the Year field
                    dateField.binding.year.requestFocus()
                }
            } else {
                if (s != null && s.length == 2 && !dateField.duringSetup) {
                    // Move straight to the Day field
                    dateField.binding.day.requestFocus()
                }
            }
        }
        dateField.monthEmpty = s.isNullOrEmpty()
        dateField.listener?.fieldChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
