/*
 * Backspace on an empty month field moves focus back to the day field, with the cursor at its end.
 */
package ag.app.android.view.Components

import android.view.KeyEvent
import android.view.View

class DateFieldMonthKeyListener(private val dateField: DateField) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // monthEmpty is updated only after a text change. The backspace that deletes the last
        // digit therefore stays in the month field, and the next backspace jumps.
        if (keyCode == KeyEvent.KEYCODE_DEL &&
            event.action == KeyEvent.ACTION_DOWN &&
            view.hasFocus() &&
            dateField.monthEmpty
        ) {
            dateField.binding.day.requestFocus()
            dateField.binding.day.editText.setSelection(dateField.binding.day.editText.text.length)
        }
        // Returning false leaves the key event to the default handling.
        return false
    }
}
