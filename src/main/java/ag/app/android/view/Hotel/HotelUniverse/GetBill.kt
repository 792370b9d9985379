/*
 * Fetches a booking's bill for the current user with a blocking call on the IO dispatcher. It
 * returns the body, or logs a warning and returns null when the response is unsuccessful.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Payment.Bill

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.getBill(bookingId: String): Bill? = withContext(Dispatchers.IO) {
    val call = v2PaymentApi.getBill(null, bookingId, preferences.currentUser.userId)

    val response = call.execute()
    val bill = if (response.isSuccessful) {
        response.body()
    } else {
        logger.logW("Failed to get bill for user ${preferences.currentUser.userId}: ${response.message()}")
        null
    }

    bill
}
