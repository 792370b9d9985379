/*
 * Fetches a hotel by id on the IO dispatcher. It caches a successful body in hotelDb under the
 * hotel id before returning it. An unsuccessful response is logged as an error and yields null.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Hotel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.getHotel(hotelId: String): Hotel? = withContext(Dispatchers.IO) {
    val call = v2HotelApi.getAeroGuestHotel(hotelId, false)
    val response = call.execute()
    val model = if (response.isSuccessful) {
        hotelDb.db.putData(response.body(), hotelId)
        response.body()
    } else {
        logger.logE("Failed to get hotel for userID: ${preferences.currentUser.userId} with following message: ${response.message()}")
        null
    }
    model
}
