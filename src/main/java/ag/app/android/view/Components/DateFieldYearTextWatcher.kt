/*
 * On every year edit, checks the year's limits again. Once the year has four characters, it also
 * re-checks the day against the length of the chosen month.
 */
package ag.app.android.view.Components

import android.text.Editable
import android.text.TextWatcher

import java.util.Calendar

class DateFieldYearTextWatcher(private val dateField: DateField) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        dateField.yearEmpty = false
        dateField.checkYearWithinLimits()
        if (dateField.binding.year.text.length == 4) {
            val monthText = dateField.binding.month.editText.text.toString()
            val yearText = dateField.binding.year.editText.text.toString()
            // Without a full two-character month, the day is checked against the widest limit, 31.
            if (monthText.length != 2) {
                dateField.checkDayWithinLimits(31)
            } else {
                when (DateField.parseMonth(monthText)) {
                    4, 6, 9, 11 -> {
                        dateField.checkDayWithinLimits(30)
                    }
                    2 -> {
                        if (yearText.length != 4) {
                            dateField.checkDayWithinLimits(31)
                        } else {
                            // Leap-year test: this sets the year on a calendar for the current
                            // moment and reads the largest day-of-year. A leap year gives 366,
                            // which allows a 29th of February; any other year gives 365, which
                            // allows 28.
                            val yearInt = yearText.toInt()
                            val cal = Calendar.getInstance()
                            cal[Calendar.YEAR] = yearInt
                            val numDays = cal.getActualMaximum(Calendar.DAY_OF_YEAR)

                            if (numDays > 365) {
                                // Is Leap Year
                                dateField.checkDayWithinLimits(29)
                            } else {
                                dateField.checkDayWithinLimits(28)
                            }
                        }
                    }
                    else -> {
                        dateField.checkDayWithinLimits(31)
                    }
                }
            }
        }
        // yearEmpty is finally set from the current text, so the year key listener only jumps back
        // on a backspace pressed after the field is already empty.
        dateField.yearEmpty = s.isNullOrEmpty()
        dateField.listener?.fieldChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
