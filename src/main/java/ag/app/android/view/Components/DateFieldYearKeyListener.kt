/*
 * Backspace on an empty year field moves focus to the field before it in the current order. Enter
 * hides the year cursor. Neither case consumes the event.
 */
package ag.app.android.view.Components

import android.view.KeyEvent
import android.view.View

class DateFieldYearKeyListener(private val dateField: DateField) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL &&
            event.action == KeyEvent.ACTION_DOWN &&
            view.hasFocus() &&
            dateField.yearEmpty
        ) {
            // With format24Hour the order is day, month, year, so the previous field is month.
            // Otherwise the order is month, day, year, so the previous field is day.
            if (dateField.format24Hour) {
                dateField.binding.month.requestFocus()
                dateField.binding.month.editText.let { field ->
                    field.setSelection(field.text.length)
                }
            } else {
                dateField.binding.day.requestFocus()
                dateField.binding.day.editText.let { field ->
                    field.setSelection(field.text.length)
                }
            }
        }
        // This check does not filter on the action, so it runs for both the key-down and key-up of
        // Enter.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            dateField.binding.year.editText.isCursorVisible = false
        }
        return false
    }
}
