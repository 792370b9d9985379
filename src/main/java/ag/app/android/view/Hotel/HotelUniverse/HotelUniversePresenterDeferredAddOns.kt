/*
 * Moves the blocking getAddOns call onto the IO dispatcher and returns its list or null.
 */
package ag.app.android.view.Hotel.HotelUniverse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.deferredAddOns(id: String) = withContext(Dispatchers.IO) { getAddOns(id) }
