/*
 * Receives the 3-D Secure lookup reply for a payment started by pay. A non-null response is stored
 * on the presenter and passed to handleLookupResponseSuccessful, and a null one shows
 * payment_error. Transport errors and server errors clear presenter.paying first, then report to
 * the view: a 409 opens the recache dialog, and other failures show an error and stop loading.
 * Payment errors post their reason code and, for non-Adyen bills, re-run initCardinal.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PaymentCallback
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.PaymentErrorResponse
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R

class V23DSLookupCallback(private val presenter: RoomServicePaymentPresenter, private val paymentMethod: PaymentMethod?) :
        PaymentCallback<ThreeDSecureLookupResponse>() {

    override fun onSuccess(body: ThreeDSecureLookupResponse?) {
        val response = body as ThreeDSecureLookupResponse?
        if (presenter.isViewAttached) {
            if (response == null) {
                presenter.showError(R.string.payment_error)
                return
            }

            // Kept on the presenter so v23DSChallengePayBill can send this lookup's transaction
            // ids if a challenge follows.
            presenter.threeDSecureLookupResponse = response
            presenter.handleLookupResponseSuccessful(response)
        }
    }

    override fun onError(apiError: ApiError) {
        // Reset before the attach check, so the flag is cleared even when the view is gone.
        presenter.paying = false
        if (!presenter.isViewAttached) return
        //TODO handle more failure cases?
        if (apiError.code == 409) {
            // A null paymentMethod gives the recache dialog an empty string in place of the masked
            // number.
            val paymentCardLastFourDigits = paymentMethod?.maskedNumber ?: ""
            if (presenter.isViewAttached) {
                presenter.view.hideLoading()
                presenter.view.showRecacheDialog(paymentCardLastFourDigits)
            }
        } else {
            presenter.logger.logE("Lookup failed with ErrorCode: ${apiError.code}")
            presenter.view.showDefaultPaymentError()
            // Records the error text where the view keeps support information, alongside the
            // default error shown to the user.
            presenter.view.addInfoForSupport("API Error", "$apiError in Lookup")
        }
        // Runs after both branches, so loading also ends on the non-409 path.
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        presenter.paying = false
        if (!presenter.isViewAttached) return
        presenter.view.showError(serverErrorResponse.description)
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }

    public override fun onPaymentError(paymentErrorResponse: PaymentErrorResponse) {
        presenter.logger.logE("3DSV2 payment failed " + paymentErrorResponse.reasonCode)

        if (!presenter.isViewAttached) {
            return
        }
        val reasonCode: String? = paymentErrorResponse.reasonCode
        presenter.view.postPaymentErrorResponse(reasonCode)
        // bill is read with !!, so a missing bill throws here. Non-Adyen bills go back through
        // initCardinal, which with a JWT present sets up Cardinal customisation again.
        if (!RoomServicePaymentPresenter.gatewayIsAdyen(presenter.bill!!)) {
            presenter.bill?.let { presenter.initCardinal(it) }
        }
    }
}
