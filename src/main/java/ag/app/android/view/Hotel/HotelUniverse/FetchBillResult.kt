/*
 * Thin suspend wrapper that returns getBill's result for the booking unchanged.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Payment.Bill

internal suspend fun HotelUniversePresenter.fetchBillResult(bookingId: String): Bill? =
    getBill(bookingId)
