/*
 * Handles the reply listing payment methods for the current bill. On success it stops loading and
 * passes the methods to the view's drop-in screen. On either error it shows the generic payment
 * error, logs the message and stops loading. Nothing happens once the view is detached.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils

import android.util.Log

import com.google.gson.JsonObject

import org.json.JSONObject

internal class GetPaymentMethodsCallback(private val paymentPresenter: PaymentPresenter) : ApiCallback<JsonObject>() {

    override fun onSuccess(data: JsonObject?) {
        data as JsonObject?
        Log.d("TAG", "onSuccess: ")
        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.view.hideLoading()
        // The Gson tree is written to text and parsed again, because showDropIn takes an org.json
        // JSONObject.
        paymentPresenter.view.showDropIn(JSONObject(data?.asJsonObject.toString()))
    }

    override fun onError(error: ApiError?) {
        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.logger.logE("Couldn't get payment methods ${error?.message}")
        paymentPresenter.view.showError(Utils.getString(paymentPresenter.context, R.string.payment_error))
        paymentPresenter.view.hideLoading()
    }

    override fun onCustomServerError(errorObj: ServerErrorResponse?) {
        if (!paymentPresenter.isViewAttached) return
        paymentPresenter.view.showError(Utils.getString(paymentPresenter.context, R.string.payment_error))
        paymentPresenter.logger.logE("Couldn't get payment methods ${errorObj?.message}")
        paymentPresenter.view.hideLoading()
    }
}
