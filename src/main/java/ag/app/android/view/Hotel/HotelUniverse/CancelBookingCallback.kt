/*
 * Reacts to the result of a booking cancellation request for HotelUniversePresenter. Each callback
 * does nothing unless the presenter still has a view attached. When a view is attached, it shows
 * either the cancelled state or an error message, then hides the loading indicator last.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.ConnectivityUtils.isConnected
import ag.app.android.Utils.Utils

class CancelBookingCallback(private val presenter: HotelUniversePresenter) : ApiCallback<Void>() {

    /**
     * A custom server error shows the generic cancel error and hides loading.
     */
    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (presenter.isViewAttached) {
            presenter.view!!.showError(Utils.getString(presenter.context,
                    R.string.hotelUniverse_cancelBookingError))
            presenter.view!!.hideLoading()
        }
    }

    override fun onError(apiError: ApiError) {

        // This check keeps the view!! calls below from running after the view has detached.
        if (presenter.isViewAttached) {

            // The error text depends on connectivity. An offline device gets the
            // network-unreachable message; otherwise the generic cancel error is shown.
            if (!isConnected(presenter.context)) {
                presenter.view!!.showError(Utils.getString(presenter.context,
                        R.string.common_networkNotReachable))
            } else {
                presenter.view!!.showError(Utils.getString(presenter.context,
                        R.string.hotelUniverse_cancelBookingError))
            }

            presenter.view!!.hideLoading()
        }
    }

    override fun onSuccess(body: Void?) {
        if (presenter.isViewAttached) {

            val view = presenter.view!!
            presenter.booking!!.id
            view.showBookingCancelled()

            presenter.view!!.hideLoading()
        }
    }
}
