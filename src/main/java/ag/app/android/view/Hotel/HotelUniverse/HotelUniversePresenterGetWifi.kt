/*
 * Fetches a hotel's Wi-Fi details from the v3 service API, blocking the calling thread. An
 * unsuccessful response logs the current user's id with the server message and returns null. No
 * error reaches the view. An IOException from execute propagates to the caller.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.HotelWifiModel
import java.io.IOException

@Throws(IOException::class)
internal fun HotelUniversePresenter.getWifi(hotelId: String) : HotelWifiModel? {
    var hotelWifiModel : HotelWifiModel? = null
    val call = v3ServiceApi.getHotelWifi(hotelId)
    val response = call.execute()
    if (response.isSuccessful) {
        hotelWifiModel = response.body()
    } else {
        val userId = preferences.getCurrentUser().getUserId()
        val hash = "Failed to get WIFI for userID: %s with following message: %s"
            .format(userId, response.message())
        logger.logE(hash)
    }
    return hotelWifiModel
}
