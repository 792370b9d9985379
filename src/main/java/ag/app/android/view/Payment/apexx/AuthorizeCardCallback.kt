/*
 * Handles the reply to the card authorisation sent after a pre-authorisation lookup. Any success
 * body finishes as Authorised, and each failure becomes an Error result, carrying the reason code
 * for payment errors. Every path, success included, sends its result only while the view is
 * attached.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse

class AuthorizeCardCallback(val outer: ApexxPresenter) :
    PaymentCallback<ThreeDSecureLookupResponse>() {

    override fun onSuccess(body: ThreeDSecureLookupResponse) {
        outer.logger.logI("3DSV2 cardAuth successful")

        if (outer.isViewAttached()) {
            outer.handlePaymentResult(ApexxPaymentResult.Finished("Authorised"))
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("3DSV2 payment failed ${serverErrorResponse.type}")
        serverErrorResponse.message
        // Server errors map to DefaultError, with only the type logged.
        outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))
    }

    override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("3DSV2 payment failed ${paymentErrorResponse.reasonCode}")
        paymentErrorResponse.message
        // Payment errors pass the server's reason code through to the view.
        outer.handlePaymentResult(ApexxPaymentResult.Error(paymentErrorResponse.reasonCode))
    }

    override fun onError(apiError: ApiError) {
        if (!outer.isViewAttached()) return

        outer.logger.logE("3DSV2 payment failed ${apiError.code}")
        // The error code also goes to the view as support info.
        outer.getView().addInfoForSupport("PaymentError","3DSV2 payment failed ${apiError.code}")
        apiError.message
        outer.handlePaymentResult(ApexxPaymentResult.Error("DefaultError"))

        // Tries to start Cardinal again; initCardinal only re-fetches the token when the bill has
        // a server JWT and isCardinalInit is false at that moment, and this line throws if the
        // bill is null.
        outer.initCardinal(outer.bill!!)
    }

}
