/*
 * Calls getReservation in the caller's own context, with no switch to the IO dispatcher.
 */
package ag.app.android.view.Hotel.HotelUniverse

internal suspend fun HotelUniversePresenter.deferredReservation() = getReservation()
