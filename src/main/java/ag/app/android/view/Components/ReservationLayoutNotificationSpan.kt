/*
 * Clicking the spanned text makes the layout show its enable-notification challenge.
 */
package ag.app.android.view.Components

import android.text.style.ClickableSpan
import android.view.View

class ReservationLayoutNotificationSpan(private val layout : ReservationLayout) : ClickableSpan(){

    override fun onClick(widget: View) {
        layout.showEnableNotificationChallenge()
    }
}
