/*
 * Reports the result of a room-service orders request to the presenter's view. On either failure
 * path it shows a network-unreachable message when the device is offline and a generic error
 * otherwise. On success it passes the orders to the view, together with a flag for unpaid orders.
 * Every handler does nothing if no view is attached.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils

import ag.app.android.Utils.ConnectivityUtils.isConnected

class HotelUniversePresenterGetOrdersCallback(
    presenter: HotelUniversePresenter
) : ApiCallback<List<RoomServiceOrderModel>>() {

    private val presenter: HotelUniversePresenter

    init {
        this.presenter = presenter
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        // Returning early keeps the view!! calls below from running when no view is attached.
        if (!presenter.isViewAttached()) {
            return
        }
        if (!isConnected(presenter.context)) {
            presenter.view!!.showError(Utils.getString(presenter.context, R.string.common_networkNotReachable))
        } else {
            presenter.view!!.showError(Utils.getString(presenter.context, R.string.common_error))
        }
    }

    public override fun onError(apiError: ApiError) {
        if (!presenter.isViewAttached()) {
            return
        }
        if (!isConnected(presenter.context)) {
            presenter.view!!.showError(Utils.getString(presenter.context, R.string.common_networkNotReachable))
        } else {
            presenter.view!!.showError(Utils.getString(presenter.context, R.string.common_error))
        }
    }

    public override fun onSuccess(body: List<RoomServiceOrderModel>) {
        val orders = body
        if (presenter.isViewAttached()) {
            var containsUnpaidOrders = false

            for (order in orders) {
                val status = order.status
                // The flag becomes true once any order has a non-null status other than "incart",
                // ignoring case. For example, ["InCart", "paid"] gives true, while ["incart",
                // null] or an empty list gives false.
                if (status != null && !status.equals("incart", ignoreCase = true)) {
                    containsUnpaidOrders = true
                }
            }

            presenter.view!!.showRoomService(orders, containsUnpaidOrders)
        }
    }
}
