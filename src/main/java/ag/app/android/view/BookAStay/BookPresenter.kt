/*
 * Fetches booking availability for a request through the injected booking API and hands the parsed
 * result back to the caller. A failed request is logged together with the current user's ID, and
 * the caller receives null instead.
 */
package ag.app.android.view.BookAStay

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.V2BookingApi
import ag.app.android.Model.BookAStay.BookAvailabilityRequest
import ag.app.android.Model.BookAStay.BookAvailabilityResponse
import ag.app.android.mvp.BasePresenter
import ag.app.android.mvp.View

import javax.inject.Inject

 class BookPresenter : BasePresenter<View>() {
     /**
      * All three dependencies are filled by injection; they are lateinit, so reading one before
      * injection throws.
      */
     @Inject
     lateinit var preferences: Preferences

     @Inject
     lateinit var logger: AGLogger

    @Inject
    lateinit var bookApi: V2BookingApi

    suspend fun getAvailability(bookAvailabilityRequest: BookAvailabilityRequest): BookAvailabilityResponse? {
        var availabilityResponse: BookAvailabilityResponse? = null

        // Send out request to get book availability
        val availabilityCall = bookApi.getBookAvailability(bookAvailabilityRequest)
        val response = availabilityCall.execute()
        if (response.isSuccessful) {
            // A successful response whose body is null throws here rather than returning null.
            availabilityResponse = response.body()!!
        } else {
            // Failure throws nothing; the method returns the initial null, and the caller must
            // handle that.
            logger.logE("Failed to get booking for userID: " + preferences.currentUser.userId + " with following message: " + response.message())
        }
        return availabilityResponse
    }
}
