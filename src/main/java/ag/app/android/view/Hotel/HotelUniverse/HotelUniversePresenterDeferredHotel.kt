/*
 * Runs getHotel for the given id on the IO dispatcher and returns its result.
 */
package ag.app.android.view.Hotel.HotelUniverse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.deferredHotel(id: String) = withContext(Dispatchers.IO) { getHotel(id) }
