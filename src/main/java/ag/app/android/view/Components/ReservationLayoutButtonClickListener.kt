/*
 * Disables the button on click and runs an EnableButtonRunnable for it 2000 ms later. The click is
 * not forwarded anywhere else.
 */
package ag.app.android.view.Components

import android.os.Handler
import android.view.View


class ReservationLayoutButtonClickListener(private val button : AgButton,
                                           private val layout : ReservationLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        button.isEnabled = false
        Handler().postDelayed(EnableButtonRunnable(1, button), 2000L)
    }
}
