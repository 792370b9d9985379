/*
 * Loads a hotel's add-ons synchronously through v3ServiceApi. It returns the response body on
 * success and null on any unsuccessful response.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.AddOns

fun HotelUniversePresenter.getAddOns(hotelId: String): List<AddOns>? {

    val addonsCall = v3ServiceApi.getAddons(hotelId)

    // execute() blocks the calling thread until the response arrives.
    val response = addonsCall.execute()

    if (response.isSuccessful) {
        return response.body()
    } else {
        preferences.currentUser.userId
        response.message()
    }

    return null
}
