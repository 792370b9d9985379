/*
 * Runs getRoomService for the given room id on the IO dispatcher and returns its result.
 */
package ag.app.android.view.Hotel.HotelUniverse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.deferredRoomService(roomId: String) = withContext(Dispatchers.IO) { getRoomService(roomId) }
