/*
 * Handles the reply to the first bill load. It sets the bill on the presenter and asks the view to
 * prepare its gateway setup when the bill names the gateway checked below. It then builds the
 * screen. Both error paths log, show the generic payment error and stop loading. Nothing happens
 * while no view is attached.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils

class FetchBillCallback(private val paymentPresenter: PaymentPresenter) : ApiCallback<Bill>() {
    override fun onSuccess(data: Bill?) {
        data as Bill?
        if (!paymentPresenter.isViewAttached) return
        with(paymentPresenter) {
            // A null bill is stored as is; the gateway check then fails and setupView still runs.
            this.bill = data
            if (bill?.paymentGateway == "Adyen") {
                if (isViewAttached) view.setupAdyenConfig()
            }
            view.setupView()
        }
    }

    override fun onError(error: ApiError?) {
        if (!paymentPresenter.isViewAttached) return

        paymentPresenter.logger.logE("Couldn't fetch bill")
        paymentPresenter.view.showError(Utils.getString(paymentPresenter.context, R.string.payment_error))
        paymentPresenter.view.hideLoading()
    }

    override fun onCustomServerError(errorObj: ServerErrorResponse?) {
        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.logger.logE("Couldn't fetch bill")
        paymentPresenter.view.showError(Utils.getString(paymentPresenter.context, R.string.payment_error))
        paymentPresenter.view.hideLoading()
    }
}
