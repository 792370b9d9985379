/*
 * Wraps a single onValidate call with its token, response and jwt, so the call can be posted to a
 * thread and run later.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import com.solretix.cardinalmobilesdk.models.ValidateResponse

class ValidateRunnable(private val fragment: RoomServicePaymentFragment,
                       private val token: String,
                       private val response: ValidateResponse,
                       private val jwt: String?) : Runnable {

    override fun run() {
        fragment.onValidate(token, response, jwt);
    }

}
