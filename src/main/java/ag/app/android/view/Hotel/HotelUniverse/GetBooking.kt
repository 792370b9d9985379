/*
 * Loads a booking for the current user on the IO dispatcher. It falls back to the booking stored
 * in bookingDb when the request throws an IOException or returns an unsuccessful response.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal suspend fun HotelUniversePresenter.getBooking(bookingId: String): ReservationModel? = withContext(Dispatchers.IO) {
    val call = v2HotelApi.getBooking(bookingId, preferences.currentUser.userId)
    val response = try {
        call.execute()
    } catch (e: IOException) {
        return@withContext bookingDb.getBooking(bookingId)
    }
    val model = if (response.isSuccessful) {
        // A successful response with an empty body yields null without the database fallback.
        response.body()
    } else {
        logger.logE("Failed to get booking for userID: ${preferences.currentUser.userId} with following message: ${response.message()}")
        val message = Utils.getString(context, R.string.bookings_somethingWentWrong)
        // Shows the error on Main because it touches the view, then continues on IO for the
        // database lookup.
        withContext(Dispatchers.Main) {
            if (isViewAttached && view != null) {
                view!!.showError(message)
            }
        }
        bookingDb.getBooking(bookingId)
    }
    model
}
