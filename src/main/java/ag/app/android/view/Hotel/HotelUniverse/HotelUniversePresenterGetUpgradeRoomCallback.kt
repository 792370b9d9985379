/*
 * Handles the response to a room-upgrade options request made for one booking. On success the
 * options are stored against that booking, the presenter's choose-room flag and API key are
 * updated, and check-in is shown. The storing and updating happen even when no view is attached.
 * On either failure path the message is logged and check-in is still shown. So every outcome ends
 * on check-in while a view is attached.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions

class HotelUniversePresenterGetUpgradeRoomCallback(
    presenter: HotelUniversePresenter, bookingId: String
) : ApiCallback<UpgradeRoomOptions>() {

    private val presenter: HotelUniversePresenter
    private val bookingId: String

    init {
        this.presenter = presenter
        this.bookingId = bookingId
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.logger.logE("getUpgradeRoom " + serverErrorResponse.message)
            presenter.view!!.showCheckIn()
        }
    }

    public override fun onError(apiError: ApiError) {
        if (presenter.isViewAttached()) {
            presenter.logger.logE("getUpgradeRoom " + apiError.message)
            presenter.view!!.showCheckIn()
        }
    }

    public override fun onSuccess(body: UpgradeRoomOptions) {
        // store upselling
        val upgradeRoomOptions = body
        val bookingsDb = presenter.bookingDb
        bookingsDb.storeUpsellingUpgrade(bookingId, upgradeRoomOptions)

        // The flag needs both a non-null room list and a positive count. A non-null list with a
        // count of 0 gives false, and a count of 2 gives true.
        presenter.isHasChooseRoom = upgradeRoomOptions.getRoomOptions() != null &&
            upgradeRoomOptions.getAvailableRoomCount() > 0
        presenter.setApiKeyIfNew(upgradeRoomOptions.getQuadaRix())
        if (presenter.isViewAttached()) {
            presenter.view!!.showCheckIn()
        }
    }
}
