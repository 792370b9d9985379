/*
 * Sends the day field's focus changes to DateField's shared static handler, together with the
 * field it belongs to.
 */
package ag.app.android.view.Components

import android.view.View

class DateFieldDayFocusListener(private val field: DateField) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        DateField.handleFocusChange(field, hasFocus)
    }
}
