/*
 * Handles the reply to a 3-D Secure lookup made with a known card and routes each outcome back to
 * RoomServicePaymentPresenter. A non-null body is stored on the presenter and passed to
 * handleLookupResponseSuccessful, which picks between a challenge, a confirmation and a failure
 * message. A null body shows payment_error. A 409 error opens the recache dialog, other errors are
 * logged and show the default payment error, and server errors show their own description.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R

class AuthenticateCardCallback(
    private val presenter: RoomServicePaymentPresenter,
    private val paymentMethod: PaymentMethod
) :
    PaymentCallback<ThreeDSecureLookupResponse>() {

    override fun onSuccess(body: ThreeDSecureLookupResponse?) {
        val response = body as ThreeDSecureLookupResponse?
        if (presenter.isViewAttached) {
            if (response == null) {
                presenter.showError(R.string.payment_error)
                return
            }

            // Stored before handling so that v23DSChallengePayBill can later send this lookup's
            // transactionId and directoryServerTransactionId.
            presenter.threeDSecureLookupResponse = response
            presenter.handleLookupResponseSuccessful(response)
        }
    }

    override fun onError(apiError: ApiError) {
        if (!presenter.isViewAttached) return
        //TODO handle more failure cases?
        if (apiError.code == 409) {
            val paymentCardLastFourDigits = paymentMethod.maskedNumber
            if (presenter.isViewAttached) {
                presenter.view.hideLoading()
                presenter.view.showRecacheDialog(paymentCardLastFourDigits)
            }
        } else {
            presenter.logger.logE("Lookup failed ${apiError.code}")
            presenter.view.showDefaultPaymentError()
        }
        // Runs after either branch, so the non-409 path, which never hides loading itself, still
        // ends the loading state.
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (!presenter.isViewAttached) return
        presenter.view.showError(serverErrorResponse.description)
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }

    public override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        // STUB FOR THE TIME BEING.
    }
}
