/*
 * Handles the reply to the choose-room request for one booking. On either kind of failure it logs
 * the message and shows check-in on an attached view. On success it records whether room options
 * exist, stores the model under a booking-specific key and passes model.quadaRix to
 * setApiKeyIfNew. It then starts the room-upgrade-options request, so that request only ever
 * follows a successful reply here.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel

class ChooseRoomCallback(private val presenter: HotelUniversePresenter, private val bookingId: String) : ApiCallback<RoomUpsellingModel>() {
    override fun onError(apiError: ApiError) {
        // Both error paths act only while the view is attached, because view is dereferenced with
        // !!.
        if (presenter.isViewAttached) {
            presenter.logger.logE("getChooseRoom " + apiError.message)
            presenter.view!!.showCheckIn()
        }
    }

    override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
        if (presenter.isViewAttached) {
            presenter.logger.logE("getChooseRoom " + serverErrorResponse.message)
            presenter.view!!.showCheckIn()
        }
    }

    override fun onSuccess(body: RoomUpsellingModel) {
        val model = body
        // The flag is false when roomOptions is null or its joined list is empty.
        presenter.isHasChooseRoom = model.roomOptions != null && model.roomOptions.joinAvailableRoomModelLists().isNotEmpty()
        presenter.bookingDb.db.putData(model, "ROOMUPSELLINGMODEL" + bookingId)
        presenter.setApiKeyIfNew(model.quadaRix)
        presenter.hotelApi.getRoomUpgradeOptions(bookingId).enqueue(HotelUniversePresenterGetUpgradeRoomCallback(presenter, bookingId))
    }
}
