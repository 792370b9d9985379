/*
 * Handles the reply to a bill re-check. The fresh bill is cached in the payment store by its id
 * and set on the presenter. The view then hears that the bill is settled or that payment failed,
 * and loading stops. A bill counts as settled when its total is zero or less or its status is
 * "Paid", and only when pre-authorization is off. Errors only stop loading, and nothing runs once
 * no view is attached.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Response.ServerErrorResponse

internal class CheckBillCallback(private val paymentPresenter: PaymentPresenter) : ApiCallback<Bill>() {

    override fun onSuccess(data: Bill) {
        data as Bill
        if (!paymentPresenter.isViewAttached) return

        paymentPresenter.paymentDb.storeBill(data.id, data)
        with(paymentPresenter) {
            bill = data

            // Example: total 0 with pre-authorization off goes to handlePaid, while status "Paid"
            // with pre-authorization on falls through to showPayError.
            if (data.totalAmount <= 0f || bill!!.status == "Paid") {
                if (!bill!!.isPreAuthorizationEnabled) {
                    logger.logI(
                        "Checking bill for bill: ${bill?.id}, result: bill was paid: ${bill!!.status == "Paid"}, and preauth enabled: ${bill!!.isPreAuthorizationEnabled}"
                    )
                    view.handlePaid()
                    view.hideLoading()
                    return
                }
            }
            logger.logI("Checking bill for bill: ${bill?.id}, result: bill was not paid")
            view.showPayError()
            view.hideLoading()
        }
    }

    override fun onError(error: ApiError) {
        if (!paymentPresenter.isViewAttached) return

        paymentPresenter.view.hideLoading()
    }

    override fun onCustomServerError(errorObj: ServerErrorResponse) {
        if (!paymentPresenter.isViewAttached) return

        paymentPresenter.view.hideLoading()
    }
}
