/*
 * Runs getExperiences for the given id on the IO dispatcher, suspending until it returns.
 */
package ag.app.android.view.Hotel.HotelUniverse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelUniversePresenter.deferredExperiences(id: String) = withContext(Dispatchers.IO) { getExperiences(id) }
