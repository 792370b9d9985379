/*
 * Handles the reply to the card authentication lookup sent when the bill pre-authorises. On
 * success with an attached view, it stores the lookup response on the presenter, which then picks
 * a challenge, a finished result or an error. Each failure path returns early when no view is
 * attached.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse

class AuthenticateCardCallback(val outer: ApexxPresenter) :
    PaymentCallback<ThreeDSecureLookupResponse>() {

    override fun onSuccess(body: ThreeDSecureLookupResponse) {
        if (outer.isViewAttached()) {
            outer.threeDSecureLookupResponse = body
            outer.handleLookupResponseSuccessful(body)
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (!outer.isViewAttached()) return

        // Shows the server's description and hides loading but sends no payment result, so the
        // flow stays on the screen.
        outer.getView().showError(serverErrorResponse.description)
        outer.hideLoading()
    }

    override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        // Logged before the attach check, so it is recorded even when the view is gone.
        outer.logger.logE("3DSV2 preauth failed ${paymentErrorResponse.reasonCode}")
        if (!outer.isViewAttached()) return

        paymentErrorResponse.message
        // The server's reason code becomes the error result.
        outer.handlePaymentResult(ApexxPaymentResult.Error(paymentErrorResponse.reasonCode))
    }

    override fun onError(apiError: ApiError) {
        if (!outer.isViewAttached()) return

        // Besides the default error, the API error text is handed to the view as support info.
        outer.logger.logE("Lookup failed with ErrorCode: ${apiError.code}")
        apiError.message
        outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
        outer.getView().addInfoForSupport("API Error", "$apiError in Lookup")
        outer.hideLoading()
    }

}
