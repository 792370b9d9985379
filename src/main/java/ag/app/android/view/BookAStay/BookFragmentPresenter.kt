/*
 * Fetches the hotels for the booking screen by running the blocking `hotels` call on the IO
 * dispatcher, returning the response body, or null when the response is not successful.
 */
package ag.app.android.view.BookAStay

import ag.app.android.Integration.api.V2BookingApi
import ag.app.android.Model.BookAStay.BookHotelResponse
import ag.app.android.mvp.BasePresenter
import ag.app.android.mvp.View
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookFragmentPresenter: BasePresenter<View>() {
    @Inject
    lateinit var bookApi: V2BookingApi

    suspend fun getHotels(): BookHotelResponse? = withContext(Dispatchers.IO) {
        val execution = bookApi
            .hotels
            .execute()
        // An unsuccessful status gives null, while exceptions thrown by execute are not caught
        // here and reach the caller.
        if (execution.isSuccessful) {
            return@withContext execution.body()

        } else return@withContext null
    }
}
