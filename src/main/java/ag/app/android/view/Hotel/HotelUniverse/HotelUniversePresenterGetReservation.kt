/*
 * Loads one reservation from the v3 hotel API by hotel id, pmsnr and resnr, blocking the calling
 * thread. On an unsuccessful response it logs the current user's id with the server message. If a
 * view is attached, it also shows a generic booking error, and it returns null. An IOException
 * from execute propagates instead of being handled here.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import java.io.IOException

@Throws(IOException::class)
private fun HotelUniversePresenter.getReservation(
    hotelId: String, pmsnr: String, resnr: String
) : NewReservationModel? {
    var reservations : NewReservationModel? = null

    val call = v3HotelApi.getReservation(hotelId, pmsnr, resnr)
    val response = call.execute()
    if (response.isSuccessful) {
        reservations = response.body()
    } else {
        // Failed loading stays
        val userId = preferences.getCurrentUser().getUserId()
        val hash =
            "Failed to get booking for userID: %s with following message: %s"
                .format(userId, response.message())
        logger.logE(hash)

        val error = Utils.getString(context, R.string.bookings_somethingWentWrong)
        if (isViewAttached() && view != null) {
            view!!.showError(error)
        }
    }
    return reservations
}
