/*
 * Handles the reply to start3dSecure for bills without pre-authorisation. A non-null body is
 * stored on the presenter and passed to handleLookupResponseSuccessful, which then chooses a
 * challenge, Authorised or DefaultError. A null body, a server error or an API error all end in
 * DefaultError. A payment error carries the server's reason code instead.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse

class V23DSLookupCallback(val outer: ApexxPresenter) :
    PaymentCallback<ThreeDSecureLookupResponse>() {

    override fun onSuccess(body: ThreeDSecureLookupResponse?) {
        if (outer.isViewAttached()) {
            // A null body is treated as a failed lookup, so no response is stored and
            // sendPaymentInformation would send null transaction ids.
            if (body==null) {
                outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
            }
            else {
                outer.threeDSecureLookupResponse = body

                outer.handleLookupResponseSuccessful(body)
            }
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (!outer.isViewAttached()) return

        serverErrorResponse.message
        // Server errors map to DefaultError and hide loading.
        outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
        outer.hideLoading()
    }

    override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        // Logged before the attach check, so it is recorded even without a view.
        outer.logger.logE("3DSV2 payment failed ${paymentErrorResponse.reasonCode}")
        if (!outer.isViewAttached()) return

        paymentErrorResponse.message
        outer.handlePaymentResult(ApexxPaymentResult.Error(paymentErrorResponse.reasonCode))
    }

    override fun onError(apiError: ApiError) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("Lookup failed with ErrorCode: ${apiError.code}")
        apiError.message
        outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
        // The API error text is also handed to the view as support info before loading is hidden.
        outer.getView().addInfoForSupport("API Error", "$apiError in Lookup")
        outer.hideLoading()
    }

}
