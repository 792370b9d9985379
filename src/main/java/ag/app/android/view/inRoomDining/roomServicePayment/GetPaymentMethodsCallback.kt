/*
 * Receives the Adyen payment methods that presenter.getPaymentMethods requested and hands them to
 * the view's drop-in. Transport errors and server errors are both logged through the presenter's
 * logger, show the payment_error string and stop the loading. Each handler does nothing if the
 * view has been detached.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils

import android.util.Log

import com.google.gson.JsonObject

import org.json.JSONObject

class GetPaymentMethodsCallback(private val presenter: RoomServicePaymentPresenter) : ApiCallback<JsonObject>() {
    override
    fun onSuccess(o: JsonObject?) {
        val paymentMethods: JsonObject? = o as JsonObject?
        Log.d("TAG", "onSuccess: ")
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
            // The Gson JsonObject is written out as text and parsed again as an org.json
            // JSONObject, because showDropIn takes the org.json type.
            presenter.view.showDropIn(JSONObject(paymentMethods?.asJsonObject.toString()))
        }
    }

    public override fun onError(e: ApiError?) {
        if (!presenter.isViewAttached) return
        presenter.logger.logE("Couldn't get payment methods " + e?.message)
        presenter.view.showError(Utils.getString(presenter.context, R.string.payment_error))
        presenter.view.hideLoading()
    }

    override
    fun onCustomServerError(response: ServerErrorResponse?) {
        if (!presenter.isViewAttached) return
        presenter.view.showError(Utils.getString(presenter.context, R.string.payment_error))
        presenter.logger.logE("Couldn't get payment methods " + response?.message)
        presenter.view.hideLoading()
    }
}
