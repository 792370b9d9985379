/*
 * Handles the reply to starting a wallet transaction. On success it stops loading and opens the
 * redirect url carried by the reply. Either error only logs and stops loading.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse
import ag.app.android.Model.Response.ServerErrorResponse

import android.util.Log

class StartTransactionCallback(private val paymentPresenter: PaymentPresenter) : ApiCallback<ThreeDSecureLookupResponse>() {
    override fun onSuccess(data: ThreeDSecureLookupResponse?) {
        data as ThreeDSecureLookupResponse?
        Log.d("TAG", "onSuccess: hej")
        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.view.hideLoading()
        // Requires a reply with a redirect url; the !! throws if the reply or its url is null.
        paymentPresenter.view.showVivaWallet(data?.vivaWalletRedirectUrl!!)
    }

    override fun onError(error: ApiError?) {
        Log.d("TAG", "onError: hej")
        paymentPresenter.view.hideLoading()
    }

    override fun onCustomServerError(errorObj: ServerErrorResponse?) {
        Log.d("TAG", "onCustomServerError: hej")
        paymentPresenter.view.hideLoading()
    }
}
