/*
 * Fetches the keychain site for a hotel, blocking the calling thread, and passes a possibly null
 * hotel id straight to the API. It returns the body on success and null otherwise.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Key.Site
import java.io.IOException

@Throws(IOException::class)
internal fun HotelUniversePresenter.getSite(hotelId: String?) : Site? {
    var site : Site? = null
    val response = keychainApi.getSite(hotelId).execute()
    if (response.isSuccessful) {
        site = response.body()
    } else {
        preferences.getCurrentUser().getUserId()
        response.message()
    }
    return site
}
