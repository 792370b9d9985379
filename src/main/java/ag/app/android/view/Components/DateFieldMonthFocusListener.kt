/*
 * When the month field loses focus with exactly one character in it, the text turns red and the
 * error text is shown. When it gains focus, the month error is cleared and the month's range is
 * checked again.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.Utils.Utils

import android.view.View

class DateFieldMonthFocusListener(private val dateField: DateField) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus.not()) {
            // On focus loss, flag a single-digit month as an error
            if (dateField.binding.month.text.length == 1) {
                dateField.binding.month.editText.setTextColor(Utils.getColor(dateField.context, R.color.AG_Red))
                dateField.binding.errorText.visibility = View.VISIBLE
            }
        }
        if (hasFocus) {
            dateField.binding.month.toggleError(false)
            dateField.checkMonthWithinLimits()
        }
    }
}
