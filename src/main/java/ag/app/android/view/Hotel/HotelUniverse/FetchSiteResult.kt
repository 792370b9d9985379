/*
 * Thin suspend wrapper that returns getSite's result for the hotel id, which may be null.
 */
package ag.app.android.view.Hotel.HotelUniverse

internal suspend fun HotelUniversePresenter.fetchSiteResult(hotelId: String?): ag.app.android.Model.Key.Site? =
    getSite(hotelId)
