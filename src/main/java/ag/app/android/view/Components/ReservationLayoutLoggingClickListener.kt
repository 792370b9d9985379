/*
 * Logs a metric map holding only loggingMetric set to 1, and reports action with the layout's
 * newBooking to the layout listener if there is one. Then it runs EnableButtonRunnable for the
 * button 1000 ms later.
 */
package ag.app.android.view.Components

import android.os.Handler
import android.view.View


class ReservationLayoutLoggingClickListener(private val layout : ReservationLayout,
                                            private val loggingMetric: String,
                                            private val action: String,
                                            private val button: AgButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        layout.logger.withMetricI(ReservationLayoutMetricMap().also { it[loggingMetric] = 1 })
        layout.listener?.onButtonClicked(action, layout.newBooking, layout)
        Handler().postDelayed(EnableButtonRunnable(1, button), 1000L)
    }
}
