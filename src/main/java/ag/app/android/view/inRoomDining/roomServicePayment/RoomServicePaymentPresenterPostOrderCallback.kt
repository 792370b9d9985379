/*
 * Handles the result of the PayLater order that putOrderToBill sends. Success shows the
 * confirmation with no receipt. Both failure kinds show bookings_somethingWentWrong through
 * presenter.showError, which also hides loading when the view is attached.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R

import android.util.Log

class RoomServicePaymentPresenterPostOrderCallback(private val presenter: RoomServicePaymentPresenter) : ApiCallback<Void>() {
    override
    fun onSuccess(o: Void?) {
        if (presenter.isViewAttached) {
            presenter.view.showPaymentConfirmed(null)
        }
    }

    public override fun onError(e: ApiError?) {
        presenter.showError(R.string.bookings_somethingWentWrong)
        Log.d("TAG", "onError: ")
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }

    override
    fun onCustomServerError(response: ServerErrorResponse?) {
        presenter.showError(R.string.bookings_somethingWentWrong)
        Log.d("TAG", "onError: ")
        if (presenter.isViewAttached) {
            presenter.view.hideLoading()
        }
    }
}
