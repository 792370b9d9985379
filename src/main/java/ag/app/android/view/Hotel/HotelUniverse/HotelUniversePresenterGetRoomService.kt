/*
 * Fetches a hotel's room-service menu from the point-of-sale API, blocking the calling thread. It
 * returns the body on a successful response and null otherwise. An IOException from execute
 * propagates to the caller.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import java.io.IOException

@Throws(IOException::class)
internal fun HotelUniversePresenter.getRoomService(hotelId: String) : RoomServiceMenuModel? {
    var roomServiceMenu : RoomServiceMenuModel? = null
    val response = poSApi.getRoomServiceForHotel(hotelId).execute()
    if (response.isSuccessful) {
        roomServiceMenu = response.body()
    } else {
        preferences.getCurrentUser().getUserId()
        response.message()
    }
    return roomServiceMenu
}
