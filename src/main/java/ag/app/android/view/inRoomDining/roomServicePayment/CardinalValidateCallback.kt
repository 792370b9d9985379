/*
 * Forwards a validation result, together with the token given at construction, to the fragment's
 * onValidate.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import com.solretix.cardinalmobilesdk.models.ValidateResponse
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver

internal class CardinalValidateCallback(private val fragment: RoomServicePaymentFragment,
                               private val token: String) : CardinalValidateReceiver {
    override fun onValidated(validateResponse: ValidateResponse, jwt: String?) {
        // With an activity attached, the call is posted to its UI thread through ValidateRunnable;
        // without one, it runs on whatever thread delivered the result.
        if (fragment.activity != null) {
            val runnable = ValidateRunnable(fragment, token, validateResponse, jwt)
            fragment.requireActivity().runOnUiThread(runnable)
        } else {
            fragment.onValidate(token, validateResponse, jwt)
        }
    }

}
