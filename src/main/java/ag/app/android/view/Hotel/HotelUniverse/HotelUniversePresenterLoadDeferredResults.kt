/*
 * Suspending helper that returns the result of getReservation() typed as Any?.
 */
package ag.app.android.view.Hotel.HotelUniverse

private suspend fun HotelUniversePresenter.loadDeferredResults() : Any? {
    return getReservation()
}
