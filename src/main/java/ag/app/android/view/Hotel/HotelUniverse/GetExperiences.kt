/*
 * Fetches a hotel's experiences with a blocking call on the IO dispatcher. It returns the body, or
 * logs a warning and returns null when the response is unsuccessful.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Experience

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.getExperiences(hotelId: String): List<Experience>? = withContext(Dispatchers.IO) {
    val call = v2HotelApi.getHotelExperiences(hotelId)

    val response = call.execute()
    val experiences = if (response.isSuccessful) {
        response.body()
    } else {
        logger.logW("Failed to get experiences for user ${preferences.currentUser.userId}: ${response.message()}")
        null
    }

    experiences
}
