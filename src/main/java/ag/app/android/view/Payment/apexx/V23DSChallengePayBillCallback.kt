/*
 * Handles the reply to continue3dSecure after a lookup for a bill without pre-authorisation.
 * Success finishes as Authorised. Server and API errors finish with the text Error and also add
 * support info and hide loading. A payment error sends its reason code as an Error and attempts to
 * restart Cardinal.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse

class V23DSChallengePayBillCallback(val outer: ApexxPresenter) :
    PaymentCallback<ThreeDSecureLookupResponse>() {
    override fun onSuccess(body: ThreeDSecureLookupResponse) {
        outer.logger.logI("3DSV2 payment successful")

        if (outer.isViewAttached()) {
            outer.handlePaymentResult(ApexxPaymentResult.Finished("Authorised"))
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("3DSV2 payment failed ${serverErrorResponse.type}")
        outer.getView().addInfoForSupport("API Error", "$serverErrorResponse in threeDSV2PaymentApiCallback")
        // Reported as a Finished result carrying Error, not as an Error result, so the view
        // receives it the same way as a success.
        outer.handlePaymentResult(ApexxPaymentResult.Finished("Error"))
        outer.hideLoading()
    }

    override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        // No attach check on this path; handlePaymentResult still drops the result without a view,
        // but the Cardinal restart below runs regardless.
        outer.logger.logE("3DSV2 payment failed ${paymentErrorResponse.reasonCode}")
        paymentErrorResponse.message
        outer.handlePaymentResult(ApexxPaymentResult.Error(paymentErrorResponse.reasonCode))
        // Re-fetches the token only when the bill has a server JWT and isCardinalInit is false; it
        // throws if the bill is null.
        outer.initCardinal(outer.bill!!)
    }

    override fun onError(apiError: ApiError) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("3DSV2 payment failed ${apiError.code}")
        // The whole error object is passed to the view as support info before the Finished result.
        outer.getView().addInfoForSupport("API Error", "$apiError in threeDSV2PaymentApiCallback")
        outer.handlePaymentResult(ApexxPaymentResult.Finished("Error"))
        outer.hideLoading()
    }

}
