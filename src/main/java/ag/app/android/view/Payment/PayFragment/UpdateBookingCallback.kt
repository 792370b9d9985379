/*
 * Handles the reply to saving booking details. Success goes straight to paying. An API error is
 * reported according to connectivity and recorded for support. A server error shows its
 * description.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils

import ag.app.android.Utils.ConnectivityUtils.isConnected

internal class UpdateBookingCallback(private val paymentPresenter: PaymentPresenter) : ApiCallback<Void>() {

    override fun onSuccess(data: Void?) {
        data as Void?
        paymentPresenter.view.pay()
    }

    override fun onError(error: ApiError) {
        if (!paymentPresenter.isViewAttached) return

        // With no connection the view shows a network warning; otherwise a general error snackbar
        // is shown through the context.
        if (!isConnected(paymentPresenter.context)) {
            // Show warning
            paymentPresenter.view
                .showError(Utils.getString(paymentPresenter.context, R.string.common_networkNotReachable))
        } else {
            //Show error snackbar
            Utils.showErrorSnackbar(
                paymentPresenter.context,
                Utils.getString(paymentPresenter.context, R.string.common_generalErrorMessage)
            )
        }

        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.view.hideLoading()
        // Records the error text under an "API Error" title for support.
        paymentPresenter.view.addInfoForSupport("API Error", "$error In UpdateBooking")
    }

    override fun onCustomServerError(errorObj: ServerErrorResponse) {
        paymentPresenter.view.showError(errorObj.description)
    }
}
